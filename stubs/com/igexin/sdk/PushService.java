// Stand-in for the getui push SDK's core service com.igexin.sdk.PushService (not served), which the
// app subclasses and declares in its manifest. A push message reaches it as an intent carrying the
// transmitted payload bytes (EXTRA_PAYLOAD, optionally EXTRA_TASK_ID / EXTRA_MESSAGE_ID); it hands
// each one on to the app's registered GTIntentService, as the SDK does with a transmission from its
// server: context.startService(new Intent(context, <the app's PushService>.class)
// .putExtra(PushService.EXTRA_PAYLOAD, bytes)).
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    public static final String EXTRA_PAYLOAD = "igexin_payload";
    public static final String EXTRA_TASK_ID = "igexin_task_id";
    public static final String EXTRA_MESSAGE_ID = "igexin_message_id";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Class<? extends GTIntentService> target = PushManager.getInstance().intentService();
        if (intent != null && intent.hasExtra(EXTRA_PAYLOAD) && target != null) {
            String messageId = intent.getStringExtra(EXTRA_MESSAGE_ID);
            startService(new Intent(this, target)
                    .setAction(GTIntentService.ACTION_TRANSMIT)
                    .putExtra(EXTRA_PAYLOAD, intent.getByteArrayExtra(EXTRA_PAYLOAD))
                    .putExtra(EXTRA_TASK_ID, intent.getStringExtra(EXTRA_TASK_ID))
                    .putExtra(EXTRA_MESSAGE_ID, messageId != null ? messageId : Integer.toHexString(startId)));
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
