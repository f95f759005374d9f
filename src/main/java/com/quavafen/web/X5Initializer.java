package com.quavafen.web;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

/**
 * Applies the TBS settings and initializes the X5 environment.
 */

public class X5Initializer {

    /**
     * Settings must be applied before initX5Environment so the speedy classloader option takes
     * effect on first load.
     */
    public static void init(Context context) {
        HashMap<String, Object> map = new HashMap();
        map.put("use_speedy_classloader",
                true);
        QbSdk.initTbsSettings(map);
        QbSdk.initX5Environment(context, null);
    }
}
