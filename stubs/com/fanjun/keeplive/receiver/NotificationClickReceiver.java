// Stand-in for the KeepLive library's com.fanjun.keeplive.receiver.NotificationClickReceiver (not
// served): a tap on the foreground notification reaches the notification's click listener.
package com.fanjun.keeplive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fanjun.keeplive.KeepLive;

public class NotificationClickReceiver extends BroadcastReceiver {
    public static final String ACTION = "KEEPLIVE_CLICK_NOTIFICATION";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION.equals(intent.getAction()) && KeepLive.a != null
                && KeepLive.a.getForegroundNotificationClickListener() != null) {
            KeepLive.a.getForegroundNotificationClickListener().a(context, intent);
        }
    }
}
