// Stand-in for the Klevin ad SDK's entry class com.tencent.klevin.KlevinSdk (not served): holds
// the context given at init, builds the APK install intent, and hands an ad's app download to the
// Klevin download core (DownScheduler) with its notifications, as the SDK does on an ad click;
// every download's status also reaches the listeners added (the maker SDK's reward downloads).
package com.tencent.klevin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.klevin.c.network.NetworkMonitor;
import com.tencent.klevin.c.notification.DownloadStatusNotifier;
import com.tencent.klevin.download.core.DownScheduler;
import com.tencent.klevin.download.core.DownTask;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class KlevinSdk {
    private static final KlevinSdk INSTANCE = new KlevinSdk();
    private Context context;
    private DownScheduler scheduler;
    private final List<DownScheduler.StatusListener> statusListeners = new CopyOnWriteArrayList<>();

    public static KlevinSdk getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public Intent getInstallIntent(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public synchronized DownScheduler getDownScheduler() {
        if (scheduler == null) {
            DownloadStatusNotifier notifier = new DownloadStatusNotifier(context);
            scheduler = new DownScheduler(new NetworkMonitor(context), (status, task) -> {
                notifier.onStatusChanged(status, task);
                for (DownScheduler.StatusListener listener : statusListeners) {
                    listener.onStatusChanged(status, task);
                }
            });
        }
        return scheduler;
    }

    public void addStatusListener(DownScheduler.StatusListener listener) {
        statusListeners.add(listener);
    }

    /** The download of an ad's app: saved as <packageName>.apk under the app's files. */
    public DownTask downloadApk(String url, String appName, String appIconUrl, String packageName) {
        File dir = context.getExternalFilesDir("klevin_apk");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "klevin_apk");
        }
        Map<String, Object> extras = new HashMap<>();
        extras.put("appName", appName);
        extras.put("appIconUrl", appIconUrl);
        DownTask task = new DownTask(url, dir.getPath(), packageName + ".apk", packageName, extras);
        getDownScheduler().start(task);
        return task;
    }
}
