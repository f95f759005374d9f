// Stand-in for the maker's ad SDK entry com.obraren.sceneadsdk.adcore.core.SceneAdSdk (not
// served), with only the members the download and app-offer code call (klevin-dl area): the
// application (the one the app's ContextUtil holds), the install receiver that hands package
// installs to RewardDownloadManager, and the activity on top.
package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.quavafen.base.utils.ContextUtil;

import app.reward.download.RewardDownloadManager;

public class SceneAdSdk {
    private static BroadcastReceiver installReceiver;
    private static Activity topActivity;

    public static Application getApplication() {
        return (Application) ContextUtil.get().getContext();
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
        getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
    }

    public static Activity getTopActivity() {
        return topActivity;
    }
}
