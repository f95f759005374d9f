// Stand-in for the getui push SDK's com.igexin.sdk.PushManager (not served). initialize starts the
// app's core push service (a com.igexin.sdk.PushService subclass); registerPushIntentService names
// the app's GTIntentService and hands it this install's client id, as the SDK does once it is
// registered with its server. The client id is computed from the package name and the device's
// ANDROID_ID (MD5, 32 hex digits), so one install on one device keeps one id. Push messages reach
// the app through the core service (see PushService).
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private volatile Class<? extends GTIntentService> intentService;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
        context.startService(new Intent(context, userServiceClass));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        intentService = serviceClass;
        context.startService(new Intent(context, serviceClass)
                .setAction(GTIntentService.ACTION_CLIENT_ID)
                .putExtra(GTIntentService.EXTRA_CLIENT_ID, getClientid(context)));
    }

    /**
     * The id is computed locally and is there at once, unlike the SDK, whose id comes from its
     * server and is null until registration completes.
     */
    public String getClientid(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = context.getPackageName() + ":" + (androidId == null ? "" : androidId);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(seed.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's registered GTIntentService, or null before registerPushIntentService. */
    Class<? extends GTIntentService> intentService() {
        return intentService;
    }
}
