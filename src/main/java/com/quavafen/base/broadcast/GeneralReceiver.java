/*
 * Broadcast receiver that takes no action: onReceive returns immediately for every intent
 * delivered to it.
 */
package com.quavafen.base.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播
 */

public class GeneralReceiver  extends BroadcastReceiver {
    private static final String TAG = "GeneralReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
