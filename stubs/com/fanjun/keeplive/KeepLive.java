// Stand-in for the KeepLive library com.fanjun.keeplive.KeepLive (a modified, obfuscated fork; not
// served): a(...) starts the "work": it keeps the foreground notification in the static field a and,
// when e (show the notification) is set, posts it as the ongoing notification NOTIFICATION_ID; then it
// tells the service it is working. No keep-alive tricks (services, one-pixel activity) run here.
package com.fanjun.keeplive;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.b_2;
import com.fanjun.keeplive.config.c_2;
import com.fanjun.keeplive.receiver.NotificationClickReceiver;

public final class KeepLive {
    public static final int NOTIFICATION_ID = 13691;

    public enum RunMode {
        ENERGY, ROGUE
    }

    /** The foreground notification of the running work. */
    public static ForegroundNotification a;
    /** Whether the foreground notification is shown. */
    public static boolean e;
    private static boolean onePixelActivity;
    private static boolean enabled;
    private static b_2 service;

    public static void a(boolean useOnePixelActivity) {
        onePixelActivity = useOnePixelActivity;
    }

    public static void b(boolean enable) {
        enabled = enable;
    }

    /**
     * runMode is ignored and no service is started, unlike the library; the notification is posted
     * and the callback called directly on the caller's thread.
     */
    public static void a(Application application, RunMode runMode, ForegroundNotification notification, b_2 keepLiveService) {
        a = notification;
        service = keepLiveService;
        if (e && notification != null) {
            Intent click = new Intent(application, NotificationClickReceiver.class);
            click.setAction(NotificationClickReceiver.ACTION);
            NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(NOTIFICATION_ID, c_2.b(application, notification.getTitle(), notification.getDescription(),
                    notification.getIconRes(), notification.getContentView(), click));
        }
        if (keepLiveService != null) {
            keepLiveService.a();
        }
    }
}
