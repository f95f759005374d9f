/*
 * onCreate runs once per process, before any activity. It fills AppInfoConst, sets the shared
 * context the utilities read, starts the router, the activity stack, the SDKs and the services in
 * a fixed order, and schedules the repeating alarm last. CoverTracker counts started activities.
 * When the count drops to zero the app has gone to the background, so STOP_TIME is stamped and
 * ACTIVITY_COVER_FLAG raised; the next resumed activity lowers the flag.
 */
package com.quavafen.link.application;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.tea.crash.CrashConfig;
import com.bytedance.tea.crash.CrashInitializer;
import com.cm.base.infoc.base.InfocClient;
import com.liulishuo.filedownloader.FileDownloader;
import com.quavafen.base.chanel.ChanelUtils;
import com.quavafen.base.consts.AppInfoConst;
import com.quavafen.base.provider.IPerformanceService;
import com.quavafen.base.sensors.SensorsAnalyticsUtil;
import com.quavafen.base.utils.ActivityStackManager;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.TestUtil;
import com.quavafen.link.R;
import com.quavafen.link.update.InstallDialogReceiver;
import com.quavafen.push.AlarmReceiver;
import com.quavafen.push.PushManager;
import com.quavafen.web.X5Initializer;

import app.adinit.AdSdkInitializer;
import app.garrelia.HeartbeatTimer;
import app.garrelia.ResidentNotifier;
import app.net.request.AppStartRequest;
import image.CacheDir;
import image.loader.ImageLoaderHelper;

/**
 * The app's Application: sets the shared context, the router and the activity stack, starts the
 * SDKs and services nothing else starts (once each), and keeps when the app went to the background,
 * which MainActivity reads to show the splash again.
 */
public class NewApplication extends Application {

    /** When the app's last visible activity stopped (ms). */
    public static long STOP_TIME = 0;
    /** True from the moment the app went to the background until an activity resumes. */
    public static boolean ACTIVITY_COVER_FLAG = false;

    /**
     * The number of activities between onStart and onStop; lifecycle callbacks run on the main
     * thread, so the count needs no locking.
     */
    private int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        // The product settings, before anything reads them: the product id the phead sends, the
        // app name, and the WeChat app id that AdSdkInitializer also gives the ad SDK.
        AppInfoConst.PRODUCT_ID = 10003;
        AppInfoConst.PRODUCT_NAME = getString(R.string.app_name);
        AppInfoConst.WX_APPID = "YOUR_WX_APP_ID";
        // Must come before the calls below, since utilities such as GpsLocationManager,
        // NotificationStateUtils and WxAuthLoginHelper read the context through ContextUtil.
        ContextUtil.get().setContext(this);
        // Must come before the IPerformanceService lookup further down, which goes through
        // ARouter.
        ARouter.init(this);
        ActivityStackManager.getInstance().init(this);
        registerActivityLifecycleCallbacks(new CoverTracker());

        // The channel is read once and passed, as a string, to the crash reporter's config.
        String channel = String.valueOf(ChanelUtils.getChannelID(this));
        AdSdkInitializer.initSdk(this, false);
        ImageLoaderHelper.initImageLoader(this);
        FileDownloader.setup(this);
        ResidentNotifier.start(this);
        HeartbeatTimer.start();
        InfocClient.getInstance().init(this);
        // The crash reporter gets the product id set above and the channel, both as strings.
        CrashInitializer.init(this, new CrashConfig(String.valueOf(AppInfoConst.PRODUCT_ID), channel), true, true);
        new AppStartRequest(this).requestAppStart(true, null, null);
        SensorsAnalyticsUtil.initSensorData(this, TestUtil.isDebugMode());
        X5Initializer.init(this);
        // The performance service is found through ARouter, so this relies on ARouter.init above.
        ARouter.getInstance().navigation(IPerformanceService.class).initLeakCanary(this);
        CacheDir.getInstance().init(this);
        InstallDialogReceiver.register(this);
        // Runs last, after the context and services above exist.
        scheduleMessageAlarm();
    }

    /**
     * Nothing else schedules "alarm_action": every twice AlarmReceiver's window, so each stored
     * timed message falls into exactly one alarm.
     */
    private void scheduleMessageAlarm() {
        // The same request code, component and action, together with FLAG_UPDATE_CURRENT, make
        // every app start reuse the same PendingIntent. setRepeating then replaces the earlier
        // alarm instead of adding a second one.
        Intent intent = new Intent(this, AlarmReceiver.class).setAction(PushManager.ACTION_ALARM);
        PendingIntent operation = PendingIntent.getBroadcast(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis(), 2 * AlarmReceiver.ALARM_WINDOW_MILLIS, operation);
    }

    /**
     * MainActivity checks the flag before its own onResume is passed on, so the flag is cleared
     * only once an activity has resumed.
     */
    private class CoverTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Moving between activities starts the next one before stopping the previous one, so
            // the count reaches zero only when no activity is visible. Clamping at zero keeps a
            // stop without a counted start from pushing the count below zero.
            startedActivities--;
            if (startedActivities <= 0) {
                startedActivities = 0;
                STOP_TIME = System.currentTimeMillis();
                ACTIVITY_COVER_FLAG = true;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Any resumed activity clears the flag, the splash included.
            ACTIVITY_COVER_FLAG = false;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
