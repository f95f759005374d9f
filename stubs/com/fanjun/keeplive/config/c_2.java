// Stand-in for the KeepLive library's notification utility (obfuscated com.fanjun.keeplive.config.c_2;
// not served): b(...) builds the ongoing notification, with a custom content view when one is given,
// whose tap sends the given broadcast intent.
package com.fanjun.keeplive.config;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

public class c_2 {
    private static final String CHANNEL_ID = "keeplive";

    public static Notification b(Context context, String title, String description, int iconRes,
                                 RemoteViews contentView, Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title == null ? CHANNEL_ID : title,
                    NotificationManager.IMPORTANCE_LOW));
        }
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(description)
                .setSmallIcon(iconRes != 0 ? iconRes : android.R.drawable.ic_dialog_info)
                .setOngoing(true)
                .setContentIntent(pending);
        if (contentView != null) {
            builder.setContent(contentView);
        }
        return builder.build();
    }
}
