/*
 * Publishes the account module through IAccountService, registered under an ARouter path so other
 * modules can look it up. Most methods hand straight off to the AccountManager singleton. The
 * saveUserInfo, saveLoginResult and saveNewLoginResult variants first store the access token and
 * member flag, then the user info, and can then post on the "login_success" LiveDataBus channel.
 * gotoYouZanLogin and gotoYouZanLogout instead start a TaskLoader task chosen by a loading-type
 * string.
 */
package provider;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.utils.TextUtils;
import com.quavafen.account.AccountManager;
import com.quavafen.base.bean.CasarLoginResult;
import com.quavafen.base.bean.ChangeUserInfo;
import com.quavafen.base.bean.TaobaoUser;
import com.quavafen.base.bus.LiveDataBus;
import com.quavafen.base.callback.MallCallback;
import com.quavafen.base.data.LoadDataCallback;
import com.quavafen.base.data.Task;
import com.quavafen.base.provider.IAccountService;
import com.quavafen.base.utils.GsonUtil;

import app.data.TaskLoader;

@Route(path = "/account/provider/AccountServiceImp")
public class AccountServiceImpl implements IAccountService {
    private Context appContext;

    @Override
    public void init(Context context) {
        // Keeps the application context rather than whatever context was passed in, so no Activity
        // is held by this long-lived service.
        appContext = context.getApplicationContext();
    }

    @Override
    public boolean isHavedAuthTb() {
        return AccountManager.getInstance().isAuthTaobao();
    }


    @Override
    public boolean isNewHavedLogin() {
        return AccountManager.getInstance().isLoggedIn();
    }

    @Override
    public CasarLoginResult getUserInfo() {
        return AccountManager.getInstance().getUserInfo();
    }

    @Override
    public void saveUserInfo(CasarLoginResult casarLoginResult) {
        AccountManager.getInstance().saveUserInfo(casarLoginResult);
    }

    @Override
    public void saveUserInfo(CasarLoginResult loginResult, boolean isLogin) {
        // Nothing is stored unless the result carries a non-empty token; with isLogin set,
        // observers get a null value as the login signal.
        if (loginResult != null) {
            if (!TextUtils.isEmpty(loginResult.getAccess_token())) {
                AccountManager.getInstance().saveAccessToken(loginResult.getAccess_token());
                AccountManager.getInstance().setMember(loginResult.isMember());
                saveUserInfo(loginResult);
                if(isLogin){
                    LiveDataBus.get().with("login_success").postValue(null);
                }
            }
        }
    }

    @Override
    public void saveLoginResult(String loginResultJson) {
        // The one-argument form never posts on the bus.
        saveLoginResult(loginResultJson,false);
    }

    @Override
    public void saveLoginResult(String loginResultJson,boolean isUI) {
        // Malformed JSON and any other exception are caught and printed, so the caller gets no
        // error; when isUI is set, observers receive the raw JSON string, unlike the other save
        // methods, which post null.
        try {
            CasarLoginResult casarLoginResult = GsonUtil.fromJson(loginResultJson, CasarLoginResult.class);
            if (casarLoginResult != null) {
                if (!TextUtils.isEmpty(casarLoginResult.getAccess_token())){
                    AccountManager.getInstance().saveAccessToken(casarLoginResult.getAccess_token());
                    AccountManager.getInstance().setMember(casarLoginResult.isMember());
                    casarLoginResult.setAccess_token(casarLoginResult.getAccess_token());
                    casarLoginResult.setMember(casarLoginResult.isMember());
                    saveUserInfo(casarLoginResult);
                    if(isUI){
                        LiveDataBus.get().with("login_success").postValue(loginResultJson);
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void saveNewLoginResult(String unionId, String token, CasarLoginResult loginResult, boolean isUI) {
        AccountManager mAccountManager = AccountManager.getInstance();
        if (!TextUtils.isEmpty(token)) {
            mAccountManager.saveAccessToken(token);
        }
        if (loginResult != null) {
            mAccountManager.setMember(loginResult.isMember());
        }
        if(!TextUtils.isEmpty(unionId)){
            mAccountManager.saveUnionId(unionId);
        }
        saveUserInfo(loginResult);
        if (isUI) {
            Log.d("AccountService", "IConst.loginType.LOGIN_SUCCESS");
            LiveDataBus.get().with("login_success").postValue(null);
        }
    }

    @Override
    public String getAccessToken() {
        return AccountManager.getInstance().getAccessToken();
    }

    @Override
    public void cleanUserData() {
        AccountManager.getInstance().cleanUserData();
    }

    @Override
    public void gotoLoginWithTaoBao(TaobaoUser loginTaobaoUser,MallCallback callback) {
        AccountManager.getInstance().loginWithTaobao(loginTaobaoUser,callback);
    }

    @Override
    public void gotoNewAssociate(TaobaoUser taobaoUser, LoadDataCallback callBack) {
        AccountManager.getInstance().associateTaobao(taobaoUser,callBack);
    }

    @Override
    public void updateUserGender(int gender, MallCallback callBack) {
        // Only the gender field is set before the shared update path is called.
        ChangeUserInfo changeUserInfo = new ChangeUserInfo();
        changeUserInfo.setGender(gender);
        updateUserInfo(changeUserInfo, callBack);
    }

    @Override
    public void updateUserInfo(ChangeUserInfo changeUserInfo, MallCallback callback) {
        AccountManager.getInstance().updateUserInfo(changeUserInfo,callback);
    }

    @Override
    public boolean hasBindPhone() {
        return AccountManager.getInstance().hasBindPhone();
    }

    @Override
    public boolean hasMember() {
        return AccountManager.getInstance().isMember();
    }

    @Override
    public String getUnionid() {
        return AccountManager.getInstance().getUnionId();
    }

    @Override
    public boolean needAutoWeb() {
        return AccountManager.getInstance().needAutoWeb();
    }

    @Override
    public String getSecondAutoUrl() {
        return AccountManager.getInstance().getSecondAutoUrl();
    }

    @Override
    public void gotoYouZanLogin() {
        Task task = new Task();
        // The loading-type string is all the task carries; TaskLoader decides from it what work
        // runs.
        task.setLoadingType("youzan_login");

        new TaskLoader().beginTask(task, new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object resultData) {
                LiveDataBus.get().with("youzan_login_success").postValue(resultData);
            }

            @Override
            public void onLoadingFailed(String errorMsg) {
                LiveDataBus.get().with("youzan_login_success").postValue(null);
            }
        });
    }

    @Override
    public void gotoYouZanLogout(LoadDataCallback dataCallback) {
        Task task = new Task();
        task.setLoadingType("youzan_logout");

        // The caller's callback receives the outcome directly; nothing is posted on the bus.
        new TaskLoader().beginTask(task, dataCallback);
    }

    @Override
    public boolean getOldTaoBaoLogin() {
        return AccountManager.getInstance().getOldTaoBaoLogin();
    }

    @Override
    public void saveOldTaoBaoLogin() {
        AccountManager.getInstance().saveOldTaoBaoLogin();
    }

}
