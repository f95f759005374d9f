/*
 * Reads the app-wide notification switch through NotificationManagerCompat, using the context that
 * ContextUtil must already hold.
 */
package com.quavafen.base.utils;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the user lets the app show notifications.
 */
public class NotificationStateUtils {

    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(ContextUtil.get().getContext()).areNotificationsEnabled();
    }
}
