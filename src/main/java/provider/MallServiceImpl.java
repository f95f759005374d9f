/*
 * Wraps the Alibc login SDK behind the mall-service interface. Every login overload funnels into
 * gotoLogin, which shows the SDK's login and then either reports success straight away or converts
 * the SDK session into a TaobaoUser and signs the app account in with it. Sign-out, the session
 * lookup and the auth check all read the SDK's singleton state, so they reflect whatever the last
 * login or logout left there. The phone pages are reached by route, not through the SDK.
 */
package provider;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;

import com.ali.auth.third.core.model.Session;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.quavafen.account.AccountManager;
import com.quavafen.base.bean.TaobaoUser;
import com.quavafen.base.bus.LiveDataBus;
import com.quavafen.base.callback.IGetTaobaoInfoListener;
import com.quavafen.base.callback.MallCallback;
import com.quavafen.base.callback.MallCallbackTwo;
import com.quavafen.base.data.LoadDataCallback;
import com.quavafen.base.provider.IMallService;

/**
 * The mall service at "/mall/provider/MallService": Taobao authorisation (mall type 3 only
 * authorises, the caller then signs in with getUser's Taobao user; any other type also signs the
 * account in with it), the authorised Taobao user, sign-out, and the phone-login and bind-phone
 * pages. Shopping pages and order upload are not part of this app.
 */
@Route(path = "/mall/provider/MallService")
public class MallServiceImpl implements IMallService {
    /**
     * The only mall type for which a successful login skips the account sign-in; it is also the
     * mall type gotoBindPhone defaults to.
     */
    private static final int MALL_TAOBAO_AUTH = 3;
    /**
     * Set by init. gotoLogin falls back to it when no activity is given, so init must come first
     * in that case.
     */
    private Context appContext;

    @Override
    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public void gotoCompatLogin(int mallType, Activity context, MallCallback callback, boolean isAuth, boolean needBindPhone) {
        // The auth and bind-phone flags are ignored; all login variants behave the same.
        gotoLogin(mallType, context, callback);
    }

    @Override
    public void gotoCompatLogin(int mallType, Activity context, MallCallback callback, boolean isAuth) {
        gotoLogin(mallType, context, callback);
    }

    @Override
    public void gotoLogin(int mallType, Activity context, MallCallback callback, boolean isHaveTaoBao) {
        gotoLogin(mallType, context, callback);
    }

    @Override
    public void gotoLogin(final int mallType, Activity context, final MallCallback callback) {
        // callback is used on every path without a null check, so callers must pass one.
        AlibcLogin.getInstance().showLogin(context != null ? context : appContext, new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                // For type 3 the account is not touched and no "login_success" event is posted;
                // the caller gets only the SDK result.
                if (mallType == MALL_TAOBAO_AUTH) {
                    callback.onSuccess();
                    return;
                }
                // The session is read right after the SDK reports success and converted field by
                // field; toTaobaoUser needs it to be non-null.
                AccountManager.getInstance().loginWithTaobao(toTaobaoUser(AlibcLogin.getInstance().getSession()), new MallCallback() {
                    @Override
                    public void onSuccess() {
                        // Posted before the caller's callback so bus observers learn of the
                        // sign-in first; a failed account sign-in posts nothing.
                        LiveDataBus.get().with("login_success").setValue(null);
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(int errorStatus, String msg) {
                        callback.onFailure(errorStatus, msg);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                // An SDK failure passes its code and message through unchanged, and the account is
                // never touched.
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void gotoLogout(int mallType, Activity context, final MallCallback callback) {
        // A null callback is passed on as null, because the anonymous callback would dereference
        // it.
        AlibcLogin.getInstance().logout(callback == null ? null : new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                callback.onSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void getUser(IGetTaobaoInfoListener taobaoInfoListener) {
        // With no session the listener is never called, neither for success nor for failure, so
        // callers must not wait on it.
        Session session = AlibcLogin.getInstance().getSession();
        if (session != null) {
            taobaoInfoListener.onSuccess(toTaobaoUser(session));
        }
    }

    @Override
    public boolean isAuth(int mallType) {
        // mallType is ignored: the answer is only whether the SDK holds a login.
        return AlibcLogin.getInstance().isLogin();
    }

    @Override
    public void gotoPhoneLogin(Activity activity) {
        // Defaults to no access token and click type 0.
        gotoPhoneLogin(activity, null, 0);
    }

    @Override
    public void gotoPhoneLogin(Activity activity, String accToken, int from) {
        // accToken is unused; only the entry type and the click type reach the login page.
        ARouter.getInstance().build("/account/LoginActivity")
                .withString("entryType", "phone_login")
                .withInt("clickType", from)
                .navigation(activity);
    }

    @Override
    public void gotoBindPhone(Activity activity, int from) {
        // Supplies type 3 as the mall type, which the three-argument form ignores anyway.
        gotoBindPhone(activity, from, MALL_TAOBAO_AUTH);
    }

    @Override
    public void gotoBindPhone(Activity activity, int from, int mallType) {
        // Uses the same route as phone login; only the entryType "normal_bindphone" differs.
        ARouter.getInstance().build("/account/LoginActivity")
                .withString("entryType", "normal_bindphone")
                .withInt("clickType", from)
                .navigation(activity);
    }

    /**
     * Copies the session's identity and token fields into a new TaobaoUser; a null session throws
     * NullPointerException.
     */
    private static TaobaoUser toTaobaoUser(Session session) {
        TaobaoUser user = new TaobaoUser();
        user.userid = session.userid;
        user.nick = session.nick;
        user.avatarUrl = session.avatarUrl;
        user.openId = session.openId;
        user.openSid = session.openSid;
        user.topAccessToken = session.topAccessToken;
        user.topAuthCode = session.topAuthCode;
        user.topExpireTime = session.topExpireTime;
        return user;
    }

    @Override
    public void upOrderCallBack(String orderId, int type, LoadDataCallback callback) {
    }

    @Override
    public void openTaoBao(Activity context) {
    }

    @Override
    public DialogFragment obtainLoadDialog() {
        return null;
    }

    @Override
    public void openTaoBaoAutoPage(Activity context, String url, WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient) {
    }

    @Override
    public void upCollectionData(int mallType, Activity context, WebView webView, WebChromeClient webChromeClient, WebViewClient webViewClient, String collection, MallCallback callback) {
    }

    @Override
    public void spiderWeb(int mallType, Activity context, WebView webView, MallCallback callback) {
    }

    @Override
    public void gotoMallPage(int mallType, String goodurl, Activity context, MallCallbackTwo callback) {
    }

    @Override
    public boolean isSecondBindTaobao(Activity presenter) {
        return false;
    }

    @Override
    public void openTaoBaoCompatPage(int taobao1688, Activity moduleMainActivity, String url) {
    }

    @Override
    public boolean getLoginMode() {
        return false;
    }

    @Override
    public void gotoNewAssociate(Activity activity, LoadDataCallback callback) {
    }
}
