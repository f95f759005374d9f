/*
 * Configures and starts the scene ad SDK for the application. initSdk first adjusts the hidden-API
 * state through reflection. It then builds three callbacks (a login jump, a request-header JSON
 * supplier and a notification listener) and passes them to a SceneAdParams builder along with app,
 * channel and account data. The built params go to either preInit or init depending on the flag,
 * and the Android id is registered as the device id afterwards. The stored access token is read
 * once per call, so a login that happens later is not reflected in params built earlier.
 */
package app.adinit;

import android.app.Application;
import android.net.Uri;
import android.os.Build;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.base.chanel.ChanelUtils;
import com.quavafen.base.consts.AppInfoConst;
import com.quavafen.base.net.NetDataUtil;
import com.quavafen.base.utils.Machine;
import com.quavafen.base.utils.NativeJumpUtil;
import com.quavafen.base.utils.PreferencesManager;
import com.quavafen.base.utils.TestUtil;
import com.quavafen.link.data.InnerThirdPartyStatistics;
import com.quavafen.link.logout.BeforeLogoutHint;
import com.quavafen.link.R;
import com.quavafen.link.main.MainActivity;
import com.obraren.sceneadsdk.adcore.core.PheadProvider;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import app.garrelia.ResidentNotifier;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class AdSdkInitializer {

    /**
     * preInit only chooses between SceneAdSdk.preInit and SceneAdSdk.init with the same params;
     * the device id is set in both cases.
     */
    public static void initSdk(final Application application, boolean preInit) {
        // Runs before any SDK call, so the reflective changes are already in place when SDK code
        // starts.
        relaxHiddenApiPolicy();

        SceneAdSdk.LoginHandler iLogin = new SceneAdSdk.LoginHandler() {
            @Override
            public void gotoLogin() {
                NativeJumpUtil.jumpWebLoginPage(null);
            }
        };

        // The SDK asks this provider for the header rather than receiving a fixed value, so each
        // call rebuilds the JSON from the base context at that moment.
        PheadProvider pheadProvider = new PheadProvider() {
            @Override
            public JSONObject getPheadJson() {
                return NetDataUtil.getObrarenPheadJson(application.getBaseContext());
            }
        };

        // Only onJump acts: the string is parsed as a Uri and routed through ARouter. onShow and
        // onClick do nothing.
        ResidentNotifier.NotificationEventListener eventListener = new ResidentNotifier.NotificationEventListener() {
            @Override
            public void onJump(String s) {
                Postcard postcard = ARouter.getInstance().build(Uri.parse(s));
                postcard.navigation();
            }

            @Override
            public void onShow(String s, String s1) {

            }

            @Override
            public void onClick(String s, String s1) {

            }
        };

        // netMode is 0 when TestUtil reports the test address and 1 otherwise. The access token
        // falls back to an empty string when none is stored.
        SceneAdParams build = SceneAdParams.builder()
                .isDebug(TestUtil.isDebugMode())
                // 默认主页 Activity
                .mainActivityClass(MainActivity.class)
                .netMode(TestUtil.isTestAddress() ? 0 : 1) //1正式，0测试
                .channel(String.valueOf(ChanelUtils.getChannelID(application.getApplicationContext())))
                .versionName("1.2.1")
                // Integer code version
                .versionCode(21)
                //App Name
                .appName(application.getResources().getString(R.string.app_name))
                //Currency name
                .currencyName("红包币")
                .showDebugInfo(TestUtil.isDebugMode())
                .accessToken(PreferencesManager.getAccountPrivatePreference(application.getApplicationContext()).getString("access_token", ""))
                .wxAppId(AppInfoConst.WX_APPID)
                .adminAppId("YOUR_ADMIN_APP_ID")
                .adminAdSpaceId("YOUR_AD_SPACE_ID")
                .productId(String.valueOf(AppInfoConst.PRODUCT_ID))
                //login listener
                .loginHandler(iLogin)
                //Net Data Header Added
                .pheadProvider(pheadProvider)
                .extraAppId("YOUR_EXTRA_APP_ID")
                .lockScreenEnabled(false)
                .keepAliveEnabled(false)
                .interstitialEnabled(true)
                //Logout logic custom processing page
                .beforeLogoutHintClass(BeforeLogoutHint.class)
                .adSpaceId("YOUR_AD_SPACE_ID")
                .thirdPartyStatisticsClass(InnerThirdPartyStatistics.class)
                .customText("")
                .mainActivityName(MainActivity.class.getCanonicalName())
                .notificationEventListener(eventListener)
                .build();

        if (preInit) {
            SceneAdSdk.preInit(application, build);
        } else {
            SceneAdSdk.init(application, build);
        }

        // This Android id is later replaced by LogoutHelper with the id returned by the ad_login
        // task.
        SceneAdSdk.deviceId(Machine.getAndroidId(application));
    }


    /**
     * Only acts on API 28 and above. Each reflective step has its own try block, so a failure in
     * the first does not skip the second, and any exception is only printed.
     */
    private static void relaxHiddenApiPolicy() {
        // 低于 Android P 版本不处理
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        try {
            // If the lookup throws, the exception is caught and printed.
            Class clazz = Class.forName("android.content.pm.PackageParser$Package");
            // The constructor is only made accessible and then discarded; nothing is instantiated.
            Constructor<?> constructor = clazz.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //获取 ActivityThread.currentActivityThread 方法对象
            Class activityThread = Class.forName("android.app.ActivityThread");
            // currentActivityThread is static, so invoke(null) returns this process's
            // ActivityThread instance, which is the object whose field is then set.
            Method currentActivityThread = activityThread.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            //获取当前的 activityThread 对象
            Object realActivityThread = currentActivityThread.invoke(null);
            //获取 mHiddenApiWarningShown 属性
            Field mHiddenApiWarningShown = activityThread.getDeclaredField("mHiddenApiWarningShown");
            //设置属性可操作
            mHiddenApiWarningShown.setAccessible(true);
            //绕开限制
            mHiddenApiWarningShown.setBoolean(realActivityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
