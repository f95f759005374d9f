// Stand-in for the maker ad SDK's Machine: device facts.
package com.obraren.sceneadsdk.base.utils.device;

import android.content.Context;
import android.provider.Settings;

public class Machine {
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
