/*
 * Starts the third-party push SDK with the application context and PushService, then registers
 * PushIntentService as the class that receives the SDK's intents.
 */
package com.quavafen.push;

import android.content.Context;
import android.util.Log;

import com.quavafen.push.service.PushIntentService;
import com.quavafen.push.service.PushService;

public class PushSdkInitializer {

    public static void init(Context context) {
        Log.i("Sam", "initPushConfig: ");
        /**
         * 初始化个推sdk
         */
        com.igexin.sdk.PushManager.getInstance().initialize(context.getApplicationContext(), PushService.class);
        com.igexin.sdk.PushManager.getInstance().registerPushIntentService(context, PushIntentService.class);
    }
}
