package com.bytedance.tea.crash.upload;

import android.content.Context;

/**
 * Where crash reports are uploaded: "<base>tea/crash/upload", where <base> is the app's base-URL
 * setting (the debug URL, prefs file/key "key_debug_url"), else this machine.
 */
public final class UploadHelper {
    private static volatile String uploadUrl;

    private UploadHelper() {
    }

    public static void init(Context context) {
        String base = context.getSharedPreferences("key_debug_url", 0).getString("key_debug_url", null);
        if (base == null || base.trim().isEmpty()) {
            base = "http://127.0.0.1/";
        }
        uploadUrl = (base.endsWith("/") ? base : base + "/") + "tea/crash/upload";
    }

    public static String getUploadUrl() {
        return uploadUrl;
    }
}
