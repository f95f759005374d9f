/*
 * Obtains the device OAID once and caches it in a static field, in SharedPreferences and in
 * SceneAdSdk. initAoidSdk first returns if a value is already in memory, then tries the stored
 * value, and only when neither exists asks MdidSdkHelper, whose callback saves a supported result.
 * getOAID returns "" until one of those paths has set the field.
 */
package com.quavafen.base.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public class OaidHelper {

    private static String OAID = "";
    private static String FILE_NAME = "DEVICE_FILE_OAID";
    private static String OAID_KEY = "OAID_KEY";

    public static void initAoidSdk(Application application, boolean isLog) {
        // Repeat calls stop here once any non-empty OAID is cached.
        if (!TextUtils.isEmpty(OAID)) return;
        SharedPreferences sp = application.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        OAID = sp.getString(OAID_KEY, "");
        // A stored value is reused and the identifier SDK is not initialised at all.
        if (!TextUtils.isEmpty(OAID)){
            SceneAdSdk.oaid(OAID);
            return;
        }
        MdidSdkHelper.InitSdk(application, isLog, (isSupport, idSupplier) -> {
            if (isLog) {
                logd(isLog,"old aoid " + OAID);
                logd(isLog,"isSuccess " + isSupport);
                if (isSupport) {
                    logd(isLog,"new aoid " + idSupplier.getOAID());
                }
            }
            // An unsupported result leaves OAID empty and stores nothing, so the next call queries
            // the SDK again.
            if (isSupport) {
                OAID = idSupplier.getOAID();
                SceneAdSdk.oaid(OAID);
                SharedPreferences.Editor edit = sp.edit();
                edit.putString(OAID_KEY, OAID);
                // apply() writes to disk in the background; the in-memory field is already updated
                // for getOAID.
                edit.apply();
            }
        });
    }

    public static String getOAID(){
        return OAID;
    }

    private static void logd(boolean isLog, String message) {
        if (isLog) Log.d("AOIDHelper ", message);
    }
}
