// Stand-in for the maker SDK's com.obraren.sceneadsdk.base.net.NetParams (not served): the common
// request header ("phead") sent with every SDK request, computed from the device and the package.
package com.obraren.sceneadsdk.base.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class NetParams {

    public static JSONObject getParams(Context context) {
        JSONObject phead = new JSONObject();
        try {
            phead.put("platform", "android");
            phead.put("sysVersion", Build.VERSION.RELEASE);
            phead.put("phoneType", Build.MODEL);
            if (context != null) {
                phead.put("pkgName", context.getPackageName());
                phead.put("deviceId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                try {
                    PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    phead.put("appVersion", info.versionName);
                    phead.put("appVersionCode", info.versionCode);
                } catch (Exception ignored) {
                }
            }
        } catch (JSONException ignored) {
        }
        return phead;
    }
}
