/*
 * Process-wide holder for the user's coin account. It is a lazily created singleton that sends
 * coin requests through UserCoinRequest and parses each JSON reply into a UserInfoBean with
 * fastjson. Refresh, add, subtract and sign-in post a start event on the default EventBus before
 * the request, and a success or failure event after it. requestUserInfo and queryCoinInfo report
 * only through their NetCallback, and queryCoinInfo leaves the cache untouched. Every caching
 * success goes through setUserInfo, which keeps the last non-null user.
 */
package app.coin;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.common.account.CoinBean;
import com.obraren.sceneadsdk.base.common.account.UserEvent;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.net.NetCallback;
import com.obraren.sceneadsdk.base.net.NetCallbacks;
import com.obraren.sceneadsdk.base.net.NetUrlUtils;
import com.obraren.sceneadsdk.base.net.RequestBuilder;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;

import app.coin.callback.UserInfoCallback;
import app.thread.MainThreadPoster;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 用户信息（金币）管理
 */
public class UserCoinManager {

    /**
     * Created on the first getInstance call; later calls ignore their context argument.
     */
    private static UserCoinManager instance;

    private Context appContext;

    private UserCoinRequest coinRequest;

    /**
     * Latest user parsed from a successful refresh, request, add, subtract or sign-in; null until
     * one of them succeeds.
     */
    private volatile UserInfoBean userInfo;

    /**
     * The lock is taken only while instance is still null. The inner check stops a second waiting
     * thread from building another manager.
     */
    public static UserCoinManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserCoinManager.class) {
                if (instance == null) {
                    instance = new UserCoinManager(context);
                }
            }
        }
        return instance;
    }

    private UserCoinManager(Context context) {
        // Keeps the application context rather than the caller's, so passing an Activity does not
        // tie the singleton to it.
        appContext = context.getApplicationContext();
        coinRequest = new UserCoinRequest(appContext);
    }

    public UserInfoBean getUserInfo() {
        // Locks on CoinBean.class, the same monitor setUserInfo uses.
        synchronized (CoinBean.class) {
            return userInfo;
        }
    }

    private void setUserInfo(UserInfoBean userData) {
        // A null parse result is ignored, so the previously cached user stays in place.
        if (userData != null) {
            synchronized (CoinBean.class) {
                userInfo = userData;
            }
        }
    }

    /**
     * 主动更新用户信息
     */
    public void refreshUserInfo() {
        // 事件码：1 开始，2 成功，3 失败
        EventBus.getDefault().post(new UserEvent(1));
        // This is the same fetch as requestUserInfo, but the result goes out as event 2 or 3
        // instead of to a callback.
        coinRequest.fetchCoinInfo(this::onRefreshSuccess, UserCoinManager::onRefreshFailure);
    }

    private void onRefreshSuccess(JSONObject response) {
        UserInfoBean user = JSON.parseObject(response.toString(), UserInfoBean.class);
        setUserInfo(user);
        // The parsed user travels with the success event, so subscribers need not call
        // getUserInfo.
        EventBus.getDefault().post(new UserEvent(2, user));
    }

    private static void onRefreshFailure(VolleyError error) {
        EventBus.getDefault().post(new UserEvent(3));
    }


    /**
     * 主动请求用户信息
     */
    public void requestUserInfo(NetCallback<UserInfoBean> callback) {
        // Reports through the caller's NetCallback via NetCallbacks and posts no events; the cache
        // is still updated on success.
        coinRequest.fetchCoinInfo(response -> onRequestUserInfoSuccess(callback, response), error -> onRequestUserInfoFailure(callback, error));
    }

    private void onRequestUserInfoSuccess(NetCallback callback, JSONObject response) {
        UserInfoBean user = JSON.parseObject(response.toString(), UserInfoBean.class);
        setUserInfo(user);
        NetCallbacks.onSuccess(callback, user);
    }

    private static void onRequestUserInfoFailure(NetCallback callback, VolleyError error) {
        // Only the error message reaches the callback.
        NetCallbacks.onFailure(callback, error.getMessage());
    }

    /**
     * 查询用户金币信息，不更新本地缓存
     */
    public void queryCoinInfo(NetCallback<UserInfoBean> callback) {
        // The parameters are empty; the only query value is isCreate=0 in the URL.
        JSONObject params = new JSONObject();
        RequestBuilder.create(appContext)
                .setMethod(Request.Method.GET)
                .setParams(params)
                .setUrl(NetUrlUtils.buildUrl(NetUrlUtils.getHost(), "scenead_core_service", "/api/userCoin/getUserCoinInfo?isCreate=0"))
                .setSuccessListener(response -> onQueryCoinInfoSuccess(callback, response))
                .setErrorListener(error -> onQueryCoinInfoFailure(callback, error))
                .build()
                .execute();
    }

    private static void onQueryCoinInfoSuccess(NetCallback callback, JSONObject response) {
        // Parsed straight into the callback without touching userInfo.
        NetCallbacks.onSuccess(callback, JSON.parseObject(response.toString(), UserInfoBean.class));
    }

    private static void onQueryCoinInfoFailure(NetCallback callback, VolleyError error) {
        NetCallbacks.onFailure(callback, error.getMessage());
    }

    /**
     * 添加(增加)用户金币
     *
     * @param reason       原因
     * @param businessType 金币业务类型
     * @param coinCount    添加的金币数量，大于0时才会上传
     * @param callback     添加金币的回调，在主线程回调
     */
    public void addCoins(int businessType, int coinCount, String reason, final UserInfoCallback callback) {
        // 事件码：11 开始，12 成功，13 失败
        EventBus.getDefault().post(new UserEvent(11));
        // Completion is reported through both an event and the optional callback.
        coinRequest.addCoin(businessType, coinCount, reason, response -> onAddCoinsSuccess(callback, response), error -> onAddCoinsFailure(callback, error));
    }

    private void onAddCoinsSuccess(final UserInfoCallback callback, JSONObject response) {
        UserInfoBean user = JSON.parseObject(response.toString(), UserInfoBean.class);
        setUserInfo(user);
        EventBus.getDefault().post(new UserEvent(12, user));
        if (callback != null) {
            // The callback is posted through MainThreadPoster so it runs on the main thread, while
            // the EventBus post happens directly.
            MainThreadPoster.post(() -> callback.onSuccess(user));
        }
    }

    private static void onAddCoinsFailure(final UserInfoCallback callback, final VolleyError error) {
        // This failure event carries the error message, unlike the refresh, subtract and sign-in
        // failure events.
        EventBus.getDefault().post(new UserEvent(13, error.getMessage()));
        if (callback != null) {
            MainThreadPoster.post(() -> callback.onFailure(error.getMessage()));
        }
    }

    /**
     * 减少(扣除)用户金币
     *
     * @param reason       原因
     * @param businessType 金币业务类型
     * @param coinCount    减少的金币数量
     */
    public void subtractCoins(int businessType, int coinCount, String reason) {
        // 事件码：21 开始，22 成功，23 失败
        EventBus.getDefault().post(new UserEvent(21));
        // There is no callback; the caller learns the outcome only from event 22 or 23.
        coinRequest.subtractCoin(businessType, coinCount, reason, this::onSubtractCoinsSuccess, UserCoinManager::onSubtractCoinsFailure);
    }

    private void onSubtractCoinsSuccess(JSONObject response) {
        UserInfoBean user = JSON.parseObject(response.toString(), UserInfoBean.class);
        setUserInfo(user);
        EventBus.getDefault().post(new UserEvent(22, user));
    }

    private static void onSubtractCoinsFailure(VolleyError error) {
        EventBus.getDefault().post(new UserEvent(23));
    }

    /**
     * 用户签到
     *
     * @param openPage 开启的页面
     */
    public void signIn(SceneAdPath openPage) {
        // Sign-in reuses the add-coin event codes 11, 12 and 13, so add-coin subscribers also see
        // sign-ins.
        EventBus.getDefault().post(new UserEvent(11));
        // Business type 10036 with coinCount 0. Because addCoin sends coinCount only when it is
        // above 0, the request body holds just businessType and reason.
        coinRequest.addCoin(10036, 0, "记点点首次签到", response -> onSignInSuccess(openPage, response), error -> onSignInFailure(error));
    }

    private void onSignInSuccess(SceneAdPath openPage, JSONObject response) {
        UserInfoBean user = JSON.parseObject(response.toString(), UserInfoBean.class);
        setUserInfo(user);
        EventBus.getDefault().post(new UserEvent(12, user));
        // The dialog opens only when the reply grants coins. It receives the award amount,
        // getAwarDtime and the page to open.
        if (user != null && user.getAwardCoin() > 0) {
            ServiceLocator.get(ISupportService.class).openJddDialog(appContext, user.getAwardCoin(), user.getAwarDtime(), openPage);
        }
    }

    private static void onSignInFailure(VolleyError error) {
        // Posted without an error message.
        EventBus.getDefault().post(new UserEvent(13));
    }

}
