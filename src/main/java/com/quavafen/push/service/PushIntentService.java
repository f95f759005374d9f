/*
 * Receives the push SDK's callbacks as a GTIntentService subclass and forwards two of them to
 * PushManager. Transparent message payloads are decoded to text, parsed as JSON, converted by
 * MessageInfoParser into a MessageInfo and passed to PushManager.handleReceived. A non-empty
 * client id is passed to PushManager.updateClientId. The remaining callbacks only write to the
 * log, and three of them do so only when TestUtil reports debug mode.
 */
package com.quavafen.push.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.quavafen.base.utils.TestUtil;
import com.quavafen.push.PushManager;
import com.quavafen.push.bean.MessageInfo;

import app.push.MessageInfoParser;

import app.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class PushIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d(TAG, "onReceiveServicePid -> " + pid);
    }

    @Override protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // A null payload is ignored; otherwise the bytes are turned into a String using the
        // platform default charset.
        byte[] payload = msg.getPayload();
        if (payload == null) {
            return;
        }

        String msgString = new String(payload);
        // The raw payload text is logged only in debug mode.
        if(TestUtil.isDebugMode()) {
            Logger.debug("Payload: " + msgString);
        }

        try {
            // Empty text returns before parsing, so it never reaches JSONObject or the catch
            // below.
            if (msgString.isEmpty()) {
                return;
            }

            JSONObject jsonObject = new JSONObject(msgString);

            final MessageInfo messageInfo = MessageInfoParser.parse(jsonObject);

            // A null result means the parser produced no message, and the push is dropped without
            // reaching PushManager.
            if (messageInfo == null) {
                return;
            }

            // The PushManager singleton is obtained with the service's application context, not
            // the context passed to this callback.
            PushManager.getInstance(getApplicationContext()).handleReceived(messageInfo);
        }catch (JSONException e){
            // Malformed JSON only prints a stack trace, so the message is dropped with no retry.
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientId);
        // Null or empty client ids are not registered; any other id goes to PushManager with the
        // fixed first argument 1, using the callback's context.
        if (clientId != null && !clientId.isEmpty()) {
            PushManager.getInstance(context).updateClientId(1, clientId);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        // Command results appear in the log only in debug mode; otherwise this callback does
        // nothing.
        if(TestUtil.isDebugMode()) {
            Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        // Notification fields are read and logged only in debug mode; with debug off, an arrival
        // has no effect here.
        if(TestUtil.isDebugMode()) {
            String appid = msg.getAppid();
            String taskid = msg.getTaskId();
            String messageid = msg.getMessageId();
            String pkg = msg.getPkgName();
            String cid = msg.getClientId();

            String title = msg.getTitle();
            String content = msg.getContent();

            Log.d(TAG, "onNotificationMessageArrived -> "
                + "appid = " + appid + "\n"
                + "taskid = " + taskid + "\n"
                + "messageid = " + messageid + "\n"
                + "pkg = " + pkg + "\n"
                + "cid = " + cid + "\n"
                + "title = " + title + "\n"
                + "content = " + content);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        // This is the same debug-only logging as for an arrival, here for a click; no navigation
        // or other handling happens in this method.
        if(TestUtil.isDebugMode()) {
            String appid = msg.getAppid();
            String taskid = msg.getTaskId();
            String messageid = msg.getMessageId();
            String pkg = msg.getPkgName();
            String cid = msg.getClientId();

            String title = msg.getTitle();
            String content = msg.getContent();

            Log.d(TAG, "onNotificationMessageClicked -> "
                + "appid = " + appid + "\n"
                + "taskid = " + taskid + "\n" + "messageid = " + messageid + "\n" + "pkg = " + pkg + "\n"
                + "cid = " + cid + "\n" + "title = " + title + "\n" + "content = " + content);
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    /**
     * This is the log tag for every Log call in this class; the Logger call for the payload does
     * not use it.
     */
    private static final String TAG = "GTIntentService";
}
