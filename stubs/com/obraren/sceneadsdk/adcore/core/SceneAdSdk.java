// Stand-in for the maker ad SDK's entry point SceneAdSdk: keeps the parameters and identities the app
// hands it at start-up and after sign-in, and gives them back to the SDK's parts; its install receiver
// hands package installs to RewardDownloadManager. init starts the Klevin platform, hands each of its
// app-download ads' downloads to RewardDownloadManager as a task (id: the download's task id) and
// posts NotifyChangeForegroundEvent(1) whenever the app comes to the foreground.
package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.obraren.sceneadsdk.adcore.ad.reward_download.data.DownloadTaskInfo;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.model.event.NotifyChangeForegroundEvent;
import com.quavafen.base.utils.ContextUtil;
import com.tencent.klevin.KlevinSdk;
import com.tencent.klevin.download.TaskStatus;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import app.reward.download.RewardDownloadManager;

public class SceneAdSdk {

    public interface LoginHandler {
        void gotoLogin();
    }

    private static Application application;
    private static SceneAdParams params;
    private static boolean initialized;
    private static String deviceId;
    private static String oaid;
    private static String userIdentify;
    private static final Map<String, String> webPageMessages = new HashMap<>();
    private static BroadcastReceiver installReceiver;
    private static Utils.OnAppStatusChangedListener foregroundListener;

    /** Keeps the parameters without starting the SDK's services (before privacy consent). */
    public static void preInit(Application app, SceneAdParams sceneAdParams) {
        application = app;
        params = sceneAdParams;
    }

    public static void init(Application app, SceneAdParams sceneAdParams) {
        preInit(app, sceneAdParams);
        KlevinSdk.getInstance().init(app);
        Utils.init(app);
        if (foregroundListener == null) {
            KlevinSdk.getInstance().addStatusListener((status, task) -> {
                if (status == TaskStatus.WAIT) {
                    RewardDownloadManager.getInstance().addTask(new DownloadTaskInfo(String.valueOf(task.getTaskId()),
                            "KLEIN", (String) task.getExtras().get("appName"), task.getPackageName()));
                }
            });
            foregroundListener = new Utils.OnAppStatusChangedListener() {
                @Override
                public void onForeground(Activity activity) {
                    EventBus.getDefault().post(new NotifyChangeForegroundEvent(1));
                }

                @Override
                public void onBackground(Activity activity) {
                }
            };
            AppUtils.registerAppStatusChangedListener(foregroundListener);
        }
        initialized = true;
        LogUtils.logi(null, "SceneAdSdk init, product " + getPrdid() + ", channel " + sceneAdParams.getChannel());
    }

    /** An AdWorker made before init still needs the application. */
    static void attachApplication(Context context) {
        if (application == null && context != null) {
            application = (Application) context.getApplicationContext();
        }
    }

    /** The application given at init, else the one the app's ContextUtil holds. */
    public static Application getApplication() {
        return application != null ? application : (Application) ContextUtil.get().getContext();
    }

    /** Tells RewardDownloadManager of each package installed from now on; registers once. */
    public static synchronized void registerInstallReceiver() {
        if (installReceiver != null) {
            return;
        }
        installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getData() != null) {
                    RewardDownloadManager.getInstance().onPackageInstalled(intent.getData().getSchemeSpecificPart());
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        getApplication().registerReceiver(installReceiver, filter);
    }

    public static SceneAdParams getParams() {
        return params;
    }

    public static boolean isDebug() {
        return params != null && params.isDebug();
    }

    public static String getPrdid() {
        return params != null ? params.getProductId() : null;
    }

    public static void deviceId(String id) {
        deviceId = id;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static void oaid(String value) {
        oaid = value;
    }

    public static void updateUserIdentify(String identify) {
        userIdentify = identify;
    }

    /** A message for the SDK's web pages; the latest one per key is kept for them to read. */
    public static void notifyWebPageMessage(String key, String message) {
        synchronized (webPageMessages) {
            webPageMessages.put(key, message);
        }
    }

    /** The account-logout flow: opens the app's own "before logout" page when it gave one. */
    public static void openLogoutPage(Activity activity) {
        Class<?> page = params != null ? params.getBeforeLogoutHintClass() : null;
        if (activity != null && page != null) {
            activity.startActivity(new Intent(activity, page));
        } else {
            LogUtils.loge(null, "SceneAdSdk: no logout page to open");
        }
    }

    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    /** The SDK's remote "Xmoss" feature config; no job of this app reads it, so nothing is fetched. */
    public static void requestXmossConfig() {
    }
}
