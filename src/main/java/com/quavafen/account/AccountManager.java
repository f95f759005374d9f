/*
 * Keeps the signed-in account in the account module's private preferences and starts the account
 * requests. Every setter goes through put, which commits at once, and every getter reads the
 * preferences again, so the singleton holds no state of its own. Each remote operation builds a
 * Task with a loading type and hands it to a new AccountRemoteDataSource. A login answer is first
 * saved (token, member flag, login-result JSON) and then reported to the caller on the UI thread.
 * Phone and Taobao facts come from the user_info row whose key is the saved token.
 */
package com.quavafen.account;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.account.data.AccountRemoteDataSource;
import com.quavafen.account.database.UserInfoDbManager;
import com.quavafen.base.bean.CasarLoginResult;
import com.quavafen.base.bean.ChangeUserInfo;
import com.quavafen.base.bean.TaobaoUser;
import com.quavafen.base.bean.UserInfo;
import com.quavafen.base.callback.MallCallback;
import com.quavafen.base.data.LoadDataCallback;
import com.quavafen.base.data.Task;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.GsonUtil;
import com.quavafen.base.utils.PreferencesManager;
import com.quavafen.base.utils.ThreadUtils;

/**
 * The signed-in account: token, member flag, union id and the last login result, kept in the
 * account's private preferences ("access_token" is also read by LogoutHelper); what the server
 * knows of the user (bound phone, Taobao id) is the user_info row of UserInfoDbManager.
 */
public class AccountManager {
    /**
     * No method here writes KEY_NEED_AUTO_WEB or KEY_SECOND_AUTO_URL, so within this class their
     * getters give false and the empty string.
     */
    private static final String KEY_TOKEN = "access_token";
    private static final String KEY_MEMBER = "is_member";
    private static final String KEY_UNION_ID = "union_id";
    private static final String KEY_LOGIN_RESULT = "login_result";
    private static final String KEY_OLD_TAOBAO_LOGIN = "old_taobao_login";
    private static final String KEY_NEED_AUTO_WEB = "need_auto_web";
    private static final String KEY_SECOND_AUTO_URL = "second_auto_url";

    /**
     * Created eagerly and without fields; all callers read and write the same preference file.
     */
    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return ContextUtil.get().getContext();
    }

    private static PreferencesManager prefs() {
        return PreferencesManager.getAccountPrivatePreference(context());
    }

    /**
     * Booleans are stored as booleans and every other value is cast to String; commitImmediate
     * makes a getter called right after see the new value.
     */
    private static void put(String key, Object value) {
        PreferencesManager prefs = prefs();
        if (value instanceof Boolean) {
            prefs.putBoolean(key, (Boolean) value);
        } else {
            prefs.putString(key, (String) value);
        }
        prefs.commitImmediate();
    }

    public String getToken() {
        // Gives the empty string when no token is saved, and isLoggedIn depends on that.
        return prefs().getString(KEY_TOKEN, "");
    }

    public String getAccessToken() {
        return getToken();
    }

    public void saveAccessToken(String token) {
        put(KEY_TOKEN, token);
    }

    /**
     * Logged in means only a non-empty token; cleanUserData turns this false.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    public void setMember(boolean member) {
        put(KEY_MEMBER, member);
    }

    public boolean isMember() {
        return prefs().getBoolean(KEY_MEMBER, false);
    }

    public void saveUnionId(String unionId) {
        put(KEY_UNION_ID, unionId);
    }

    public String getUnionId() {
        return prefs().getString(KEY_UNION_ID, "");
    }

    /** A login's answer: its token and member flag become the account's. */
    public void saveLoginResult(CasarLoginResult result) {
        // A null result is ignored; otherwise save replaces the token only when the result has a
        // non-empty one, and always replaces the member flag and the stored JSON.
        if (result != null) {
            save(result);
        }
    }

    public void saveUserInfo(CasarLoginResult result) {
        if (result != null) {
            // The whole result is kept as JSON under login_result so getUserInfo can parse it
            // back.
            put(KEY_LOGIN_RESULT, GsonUtil.toJson(result));
        }
    }

    public CasarLoginResult getUserInfo() {
        String json = prefs().getString(KEY_LOGIN_RESULT, "");
        // A missing or empty entry gives null without calling the parser.
        return TextUtils.isEmpty(json) ? null : GsonUtil.fromJson(json, CasarLoginResult.class);
    }

    /** The server's user row for the current token, or null. */
    private UserInfo currentUser() {
        String token = getToken();
        // With no token there is no lookup, so hasBindPhone and isAuthTaobao answer false when
        // logged out.
        return TextUtils.isEmpty(token) ? null
                : UserInfoDbManager.getInstance(context()).getUserInfoDao().findByAccessToken(token);
    }

    public boolean hasBindPhone() {
        UserInfo user = currentUser();
        return user != null && !TextUtils.isEmpty(user.getPhone_number());
    }

    public boolean isAuthTaobao() {
        UserInfo user = currentUser();
        return user != null && !TextUtils.isEmpty(user.getTbId());
    }

    public boolean needAutoWeb() {
        return prefs().getBoolean(KEY_NEED_AUTO_WEB, false);
    }

    public String getSecondAutoUrl() {
        return prefs().getString(KEY_SECOND_AUTO_URL, "");
    }

    public boolean getOldTaoBaoLogin() {
        return prefs().getBoolean(KEY_OLD_TAOBAO_LOGIN, false);
    }

    public void saveOldTaoBaoLogin() {
        // Only ever set to true; cleanUserData is the one way back to false.
        put(KEY_OLD_TAOBAO_LOGIN, true);
    }

    /** Forgets the account on this device (the user rows stay, keyed by their tokens). */
    public void cleanUserData() {
        // Clears every key, including union_id and old_taobao_login.
        prefs().clear();
    }

    /** Tells the server the token is signed out, then forgets the account. */
    public void logout() {
        // The token is read before cleanUserData erases it and is passed as the task object,
        // because the data source uses a String object in preference to the stored token.
        String token = getToken();
        if (!TextUtils.isEmpty(token)) {
            Task task = new Task();
            task.setLoadingType("goto_logout");
            task.setObject(token);
            // The answer is ignored and the request runs on its own, so local data is cleared
            // right away whether or not the server succeeds.
            new AccountRemoteDataSource().beginTask(task, new LoadDataCallback<Object>() {
                @Override
                public void onLoadingSuccess(Object o) {
                }

                @Override
                public void onLoadingFailed(String errorMsg) {
                }
            });
        }
        cleanUserData();
    }

    public void loginWithTaobao(TaobaoUser taobaoUser, final MallCallback callback) {
        Task task = new Task();
        task.setLoadingType("taobao_login");
        task.setObject(taobaoUser);
        // savingCallback stores the result before the caller hears of success.
        new AccountRemoteDataSource().beginTask(task, savingCallback(callback));
    }

    public void associateTaobao(TaobaoUser taobaoUser, final LoadDataCallback callback) {
        Task task = new Task();
        task.setLoadingType("associate_taobao");
        task.setObject(taobaoUser);
        new AccountRemoteDataSource().beginTask(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(final Object o) {
                // The data source runs this as a user answer, so o is the CasarLoginResult it
                // built, and the caller receives that same object.
                save((CasarLoginResult) o);
                // The data source calls back on a network thread, so the caller's callback is
                // posted to the UI thread.
                ThreadUtils.runInUIThread(() -> callback.onLoadingSuccess(o));
            }

            @Override
            public void onLoadingFailed(final String errorMsg) {
                ThreadUtils.runInUIThread(() -> callback.onLoadingFailed(errorMsg));
            }
        });
    }

    public void updateUserInfo(ChangeUserInfo changeUserInfo, final MallCallback callback) {
        Task task = new Task();
        task.setLoadingType("update_user_info");
        task.setObject(changeUserInfo);
        new AccountRemoteDataSource().beginTask(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object o) {
                // Nothing is saved here; the data source has already stored the server's updated
                // user row in user_info.
                ThreadUtils.runInUIThread(callback::onSuccess);
            }

            @Override
            public void onLoadingFailed(final String errorMsg) {
                // The failure code is always 0; only the message comes from the data source.
                ThreadUtils.runInUIThread(() -> callback.onFailure(0, errorMsg));
            }
        });
    }

    private void save(CasarLoginResult result) {
        // A result without a token keeps the current one. For example, an answer with an empty
        // access_token leaves the login intact while the member flag is still updated.
        if (!TextUtils.isEmpty(result.getAccess_token())) {
            saveAccessToken(result.getAccess_token());
        }
        setMember(result.isMember());
        saveUserInfo(result);
    }

    /**
     * Shared by loginWithTaobao: it saves the answer on the network thread, then reports success
     * or failure on the UI thread.
     */
    private LoadDataCallback<Object> savingCallback(final MallCallback callback) {
        return new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object o) {
                save((CasarLoginResult) o);
                ThreadUtils.runInUIThread(callback::onSuccess);
            }

            @Override
            public void onLoadingFailed(final String errorMsg) {
                ThreadUtils.runInUIThread(() -> callback.onFailure(0, errorMsg));
            }
        };
    }
}
