// Stand-in for the MSA OAID SDK's entry com.bun.miitmdid.core.MdidSdkHelper (not served; a device
// service). The host supports OAID: the identifier is a name-based UUID of the device's Android ID
// (the same device gives the same OAID), delivered at once to the listener. Returns 0 (success).
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isLog, IIdentifierListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String oaid = UUID.nameUUIDFromBytes(("oaid:" + androidId).getBytes(StandardCharsets.UTF_8)).toString();
        if (listener != null) {
            listener.OnSupport(true, () -> oaid);
        }
        return 0;
    }
}
