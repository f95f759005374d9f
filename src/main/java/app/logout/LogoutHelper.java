/*
 * Clears the signed-in state across the account, mall, analytics and ad SDK components, then
 * notifies listeners and returns to the home page. Everything is skipped unless a non-empty
 * access_token is stored, so calling it while logged out has no effect. The ad-id refresh finishes
 * asynchronously, so the home-page jump can happen before the new id is stored.
 */
package app.logout;

import android.content.Context;

import com.quavafen.account.AccountManager;
import com.quavafen.base.bus.LiveDataBus;
import com.quavafen.base.data.LoadDataCallback;
import com.quavafen.base.data.Task;
import com.quavafen.base.net.bearhttp.PreferenceUtils;
import com.quavafen.base.net.bearhttp.Statistics;
import com.quavafen.base.sensors.SensorsAnalyticsUtil;
import com.quavafen.base.utils.ARouterUtils;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.NativeJumpUtil;
import com.quavafen.base.utils.PreferencesManager;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import app.data.TaskLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description ：退出登录统一处理类
 */
public class LogoutHelper {
    /**
     * Order matters. Account logout, then analytics reset, then bus events, then re-fetching the
     * ad id, then jumping home. Runs only when a token is stored.
     */
    public static void logout(final Context context) {
        //先判断是否登录了
        String ssToken = PreferencesManager.getAccountPrivatePreference(ContextUtil.get().getContext()).getString("access_token", "");
        if (ssToken != null && !ssToken.isEmpty()) {
            //执行退出
            AccountManager.getInstance().logout();
            // 通知mall 切换账号
            ARouterUtils.newIMallService().gotoLogout(2, null, null);

            // The analytics reset and the ad-channel reset share one try block. An exception while
            // building or sending analytics therefore skips the channel reset, and the exception
            // is swallowed.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("logined", false);

                // A pay_channel of -1 and the non-member vip_type are the values reported for a
                // logged-out user.
                jsonObject.put("pay_channel", String.valueOf(-1));
                jsonObject.put("phone_num", "");
                jsonObject.put("vip_type", "非会员");
                SensorsAnalyticsUtil.updateLogoutData(jsonObject);

                SceneAdParams params = SceneAdSdk.getParams();
                // getParams can return null if the SDK was never initialised, in which case the
                // channel is left untouched.
                if (params != null) {
                    params.setActivityChannel(String.valueOf(PreferenceUtils.getOriginalChannel()));
                }

            } catch (Exception ignored) {
            }

            // Posted after the account is cleared, so observers already see the logged-out state.
            // whale_refresh_tab carries true.
            LiveDataBus.get().with("logout_success").postValue(null);
            LiveDataBus.get().with("whale_refresh_tab").postValue(true);


            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("is_refresh", true);
                Statistics.getInstance().submitQuick("WhaleInit", jsonObject);
            } catch (JSONException e) {
            }

            // The ad_login task fetches a new ad id. On success it is saved and passed to
            // SceneAdSdk.deviceId. On failure the previous id stays in place.
            Task task = new Task();
            task.setLoadingType("ad_login");
            new TaskLoader().beginTask(task, new LoadDataCallback<Object>() {
                @Override
                public void onLoadingSuccess(Object o) {
                    if (o != null) {
                        com.quavafen.base.utils.PreferenceUtils.setKeyAdUnionid(context, o.toString());
                        SceneAdSdk.deviceId(o.toString());
                    }
                }

                @Override
                public void onLoadingFailed(String msg) {
                }
            });

            // Runs right away and does not wait for the task callback.
            NativeJumpUtil.jumpHomePage4Caesar(0);
        }
    }
}
