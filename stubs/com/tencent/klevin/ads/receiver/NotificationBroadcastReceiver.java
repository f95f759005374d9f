// Stand-in for the Klevin ad SDK's com.tencent.klevin.ads.receiver.NotificationBroadcastReceiver
// (not served): the download notification's pause and restart buttons, handed to the download core.
package com.tencent.klevin.ads.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.klevin.KlevinSdk;
import com.tencent.klevin.download.core.DownScheduler;
import com.tencent.klevin.download.core.DownTask;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        DownScheduler scheduler = KlevinSdk.getInstance().getDownScheduler();
        DownTask task = scheduler.findTask(intent.getStringExtra("url"));
        if (task == null) {
            return;
        }
        if ("notification_pause".equals(intent.getAction())) {
            scheduler.pause(task);
        } else if ("notification_restart".equals(intent.getAction())) {
            scheduler.resume(task);
        }
    }
}
