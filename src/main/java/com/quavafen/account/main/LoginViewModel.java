/*
 * Runs login-related tasks through the shared repository and publishes their outcomes to the UI
 * through three LiveData holders. A screen passes a Task to begin, which turns the task's type
 * string into a page code and then into one private handler. Each handler gives
 * mRepository.loadingData a callback with 1 as the last argument. The success paths store the
 * result through AccountManager and then publish on the main thread. The holders are created
 * lazily by their getters and cleared in onDestroy, so a screen has to fetch a holder before
 * starting a task, or most null-checking callbacks drop the result.
 */
package com.quavafen.account.main;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quavafen.account.AccountManager;
import com.quavafen.account.database.UserInfoDbManager;
import com.quavafen.base.base.BaseViewModel;
import com.quavafen.base.bean.CasarLoginResult;
import com.quavafen.base.bean.TaobaoUser;
import com.quavafen.base.data.LoadDataCallback;
import com.quavafen.base.data.Task;
import com.quavafen.base.data.TasksRepository;
import com.quavafen.base.utils.ARouterUtils;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.ThreadUtils;
import com.quavafen.base.utils.ToastUtils;

import app.logging.Logger;

public class LoginViewModel extends BaseViewModel {
    /**
     * Both this and mDbHelper come from the application context in the constructor, so they do not
     * hold on to a single screen.
     */
    private Context mContext;
    private UserInfoDbManager mDbHelper;

    public LoginViewModel(@NonNull Application application, TasksRepository repository) {
        super(application, repository);
        mDbHelper = UserInfoDbManager.getInstance(application.getApplicationContext());
        mContext = application.getApplicationContext();
    }

    //登录结果
    private MutableLiveData<CasarLoginResult> loginResultMutableLiveData;

    /**
     * Returns the same instance until onDestroy clears it. Callbacks in taobaoLoginWay publish
     * only when this field is already non-null, so observers must call this getter before starting
     * the login.
     */
    public MutableLiveData<CasarLoginResult> getLoginResultMutableLiveData() {
        if (loginResultMutableLiveData == null) {
            loginResultMutableLiveData = new MutableLiveData<>();
        }
        return loginResultMutableLiveData;
    }

    //账号关联结果
    private MutableLiveData<String> associalNumberLiveData;

    /**
     * Filled by associate: the fixed success text on success, or null on failure. It stays null
     * until this getter is first called.
     */
    public MutableLiveData<String> getAssocialNumberLiveData() {
        if (associalNumberLiveData == null) {
            associalNumberLiveData = new MutableLiveData<>();
        }
        return associalNumberLiveData;
    }

    //获取验证码结果
    private MutableLiveData<String> getVerifyCodeLiveData;

    /**
     * Filled by getVerify: the fixed success text when the code is sent, or null on failure. The
     * server payload is never published.
     */
    public MutableLiveData<String> getGetVerifyCodeLiveData() {
        if (getVerifyCodeLiveData == null) {
            getVerifyCodeLiveData = new MutableLiveData<>();
        }
        return getVerifyCodeLiveData;
    }

    /**
     * Written only by associate's failure path, on the main thread, and it keeps the last failure
     * message until the next failure. Read it on the main thread after the null arrives on
     * associalNumberLiveData.
     */
    public String errorMsg;

    /**
     * Builds its own taobao_login task carrying the user. Unlike begin, it handles the result
     * here. If the repository returns a null result, no value is published at all, whereas a
     * failure publishes null.
     */
    public void taobaoLoginWay(TaobaoUser taobaoUser) {
        Task task = new Task();
        task.setLoadingType("taobao_login");
        task.setObject(taobaoUser);
        mRepository.loadingData(task, new LoadDataCallback<Object>() {

            @Override
            public void onLoadingSuccess(Object o) {

                final CasarLoginResult result = (CasarLoginResult) o;
                if (result != null) {
                    result.setAccess_token(result.getAccess_token());
                    result.setMember(result.isMember());
                    // The token and member flag are saved before the UI is notified, so an
                    // observer that reads AccountManager inside onChanged already sees the new
                    // state.
                    AccountManager.getInstance().saveAccessToken(result.getAccess_token());
                    AccountManager.getInstance().setMember(result.isMember());
                    insertUser(result);
                    // setValue must run on the main thread, and the repository callback thread is
                    // not guaranteed to be the main thread.
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loginResultMutableLiveData != null) {
                                loginResultMutableLiveData.setValue(result);
                            }
                        }
                    });
                }
            }

            @Override
            public void onLoadingFailed(String errorMessage) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loginResultMutableLiveData != null) {
                            loginResultMutableLiveData.setValue(null);
                        }
                    }
                });
            }
        }, 1);

    }

    /*按任务类型分发登录、关联、获取验证码和退出登录*/
    public void begin(Task task) {
        // Each known type string maps to a code from 0 to 5.
        String type = task.getLoadingType(); //获取任务类型
        // An unrecognised type leaves -1, which matches no case in the second switch, so nothing
        // runs and no callback or LiveData ever fires.
        int pageType = -1;
        switch (type) {
            case "phone_number_login": //手机号登录
                pageType = 0;
                break;
            case "taobao_login": //淘宝登录
                pageType = 1;
                break;
            case "get_verify": //获取验证码
                pageType = 2;
                break;
            case "goto_logout": //退出登录
                pageType = 3;
                break;
            case "associate_phone":  //绑定手机号码
                pageType = 4;
                break;
            case "associate_taobao": //绑定淘宝
                pageType = 5;
                break;
        }
        // Codes 4 and 5 both go to associate. Only the task's own type tells the repository which
        // account to bind.
        switch (pageType) {
            case 0:
                phoneLogin(task);
                break;
            case 1:
                taobaoLogin(task);
                break;
            case 2:
                getVerify(task);
                break;
            case 3:
                logout(task);
                break;
            case 4:
                associate(task); //关联手机号码
                break;
            case 5:
                associate(task); //关联淘宝账号
                break;
        }
    }

    /**
     * Public, so it can also be called directly, bypassing begin. On success it saves the full
     * result through insertUser but does not call saveAccessToken separately, unlike
     * taobaoLoginWay. A null result is treated as a failure.
     */
    public void associate(Task task) {
        mRepository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object o) {
                Logger.log("账号关联成功");
                CasarLoginResult result = (CasarLoginResult) o;
                if (result != null) {
                    result.setAccess_token(result.getAccess_token());
                    result.setMember(result.isMember());
                    insertUser(result);
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (associalNumberLiveData != null) {
                                associalNumberLiveData.setValue("账号关联成功");
                            }
                        }
                    });
                } else {
                    // Reusing this callback's failure path means a null result also publishes
                    // null, records errorMsg and shows a toast with the fixed failure text.
                    onLoadingFailed("账号关联失败");
                }
            }

            @Override
            public void onLoadingFailed(String errorMessage) {
                Logger.log("账号关联失败");
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (associalNumberLiveData != null) {
                            associalNumberLiveData.setValue(null);
                        }
                        errorMsg = errorMessage;
                        // The toast uses the global context from ContextUtil rather than mContext.
                        ToastUtils.showSingleToast(ContextUtil.get().getContext(), errorMessage);
                    }
                });
            }
        }, 1);
    }

    /**
     * Passes the caller's own callback from the task straight through, so no LiveData or
     * AccountManager update happens here. The caller has to handle the result.
     */
    private void taobaoLogin(Task task) {
        LoadDataCallback callback = task.getCallback();
        mRepository.loadingData(task, callback, 1);
    }


    private void phoneLogin(Task task) {

        mRepository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object o) {
                CasarLoginResult result = (CasarLoginResult) o;
                // postValue is used because this callback thread may not be the main thread.
                getLoginResultMutableLiveData().postValue(result);

                // Saves the token through the account service with no union id and true as the
                // flag, after the result has already been posted.
                if (result != null) {
                    ARouterUtils.newAccountService().saveNewLoginResult("", result.getAccess_token(), result, true);
                }
            }

            @Override
            public void onLoadingFailed(String errorMessage) {
                new CasarLoginResult();
                // Null signals failure to observers, matching taobaoLoginWay's failure value.
                getLoginResultMutableLiveData().postValue(null);
            }
        }, 1);
    }


    /**
     * The success payload is ignored; observers only learn that a code was requested.
     */
    private void getVerify(Task task) {
        mRepository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object o) {
                Logger.log("获取验证码成功");
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getVerifyCodeLiveData != null) {
                            getVerifyCodeLiveData.setValue("获取验证码成功");
                        }
                    }
                });
            }

            @Override
            public void onLoadingFailed(String errorMessage) {
                Logger.log("获取验证码失败");
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getVerifyCodeLiveData != null) {
                            getVerifyCodeLiveData.setValue(null);
                        }
                    }
                });
            }
        }, 1);
    }

    /**
     * Only logs the outcome. No LiveData is published and this class touches no account state, so
     * any logout handling is left to the repository.
     */
    private void logout(Task task) {
        mRepository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object o) {
                Logger.log("已退出登录");
            }

            @Override
            public void onLoadingFailed(String errorMessage) {
                Logger.log("退出登录失败");
            }
        }, 1);
    }

    /**
     * Persists the whole result through AccountManager, which is shared by the taobao login and
     * associate success paths.
     */
    private void insertUser(CasarLoginResult result) {
        AccountManager.getInstance().saveLoginResult(result);
    }


    /**
     * After this, the null checks in the callbacks make late results vanish. phoneLogin's getter
     * call would recreate its holder, but observers still attached to the old instance receive
     * nothing.
     */
    public void onDestroy() {
        loginResultMutableLiveData = null;
        associalNumberLiveData = null;
        getVerifyCodeLiveData = null;
    }

}
