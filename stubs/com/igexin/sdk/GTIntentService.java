// Stand-in for the getui push SDK's com.igexin.sdk.GTIntentService (not served): the app's
// receiving service. Intents from the stand-in's PushManager (client id) and core PushService
// (a transmitted message) are handled on the service's worker thread and dispatched to
// onReceiveClientId / onReceiveMessageData.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {
    static final String ACTION_CLIENT_ID = "com.igexin.sdk.action.CLIENT_ID";
    static final String ACTION_TRANSMIT = "com.igexin.sdk.action.TRANSMIT";
    static final String EXTRA_CLIENT_ID = "igexin_client_id";

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case ACTION_CLIENT_ID:
                onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
                break;
            case ACTION_TRANSMIT:
                onReceiveMessageData(this, new GTTransmitMessage(
                        intent.getStringExtra(PushService.EXTRA_TASK_ID),
                        intent.getStringExtra(PushService.EXTRA_MESSAGE_ID),
                        getPackageName(),
                        PushManager.getInstance().getClientid(this),
                        intent.getByteArrayExtra(PushService.EXTRA_PAYLOAD)));
                break;
            // Only client-id and transmit intents are dispatched; the pid, online-state,
            // command-result and notification callbacks are never called here, whereas the SDK
            // calls them too.
            default:
                break;
        }
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
