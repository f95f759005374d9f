/*
 * Below Android O only the builder gets the channel id, which older systems ignore. From O on, the
 * channel is created once, and later calls with the same id leave its name and importance as they
 * were.
 */
package com.quavafen.base.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Android O notification channels: creates the channel and puts the builder on it.
 */
public class NotifyCompatYc {

    public static void setONotifyChannel(NotificationManager manager, NotificationCompat.Builder builder,
                                         String channelId, String channelName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(new NotificationChannel(channelId, channelName,
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        // A null builder lets a caller simply make sure the channel exists.
        if (builder != null) {
            builder.setChannelId(channelId);
        }
    }
}
