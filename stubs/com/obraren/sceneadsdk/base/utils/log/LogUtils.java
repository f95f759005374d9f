// Stand-in for the maker's ad SDK logger com.obraren.sceneadsdk.base.utils.log.LogUtils (not
// served): writes to android.util.Log under the given tag, or "SceneAdSdk" when the tag is null.
package com.obraren.sceneadsdk.base.utils.log;

import android.util.Log;

public class LogUtils {
    private static final String DEFAULT_TAG = "SceneAdSdk";

    private static String tag(String tag) {
        return tag == null ? DEFAULT_TAG : tag;
    }

    public static void logv(String tag, String msg) {
        Log.v(tag(tag), String.valueOf(msg));
    }

    public static void logd(String tag, String msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void logi(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void logw(String tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    public static void loge(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void loge(String tag, Throwable error) {
        Log.e(tag(tag), String.valueOf(error), error);
    }
}
