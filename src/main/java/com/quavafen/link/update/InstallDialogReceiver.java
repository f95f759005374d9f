/*
 * Relays a finished-download broadcast to InstallDialogActivity. register() attaches one receiver
 * to the application context. onReceive() copies every extra of the broadcast into an activity
 * intent and starts that activity.
 */
package com.quavafen.link.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Hands DownLoadService's "download finished" broadcast (ACTION_INSTALL_DIALOG, extras path and
 * versionName) on to the install prompt.
 */
public class InstallDialogReceiver extends BroadcastReceiver {
    public static final String ACTION_INSTALL_DIALOG = "ACTION_INSTALL_DIALOG";

    /** Registered once for the whole process (from the Application), so it outlives the dialogs. */
    public static void register(Context context) {
        // On Android 13 and later the receiver is registered as not exported, so broadcasts from
        // other apps do not reach it. Older releases take the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Each call registers another receiver, so calling register twice would start the
            // dialog twice for one broadcast.
            context.getApplicationContext().registerReceiver(new InstallDialogReceiver(),
                    new IntentFilter(ACTION_INSTALL_DIALOG), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.getApplicationContext().registerReceiver(new InstallDialogReceiver(),
                    new IntentFilter(ACTION_INSTALL_DIALOG));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent dialog = new Intent(context, InstallDialogActivity.class);
        dialog.putExtras(intent);
        // The context here is not an activity, and starting an activity from such a context needs
        // FLAG_ACTIVITY_NEW_TASK.
        dialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(dialog);
    }
}
