/*
 * Builds the crash upload URL once in init and hands it out from a volatile static field.
 * getUploadUrl returns null until init has run.
 */
package com.bytedance.tea.crash.upload;

import android.content.Context;

import com.quavafen.base.net.NetWorkManager;

/**
 * Where crash reports are uploaded: "<base>tea/crash/upload", where <base> is the app's base URL
 * (NetWorkManager.getBaseUrl: the debug-URL setting, else the code's own server URL).
 */
public final class UploadHelper {
    private static volatile String uploadUrl;

    private UploadHelper() {
    }

    public static void init(Context context) {
        // Plain concatenation, so the base URL must end with '/'.
        uploadUrl = NetWorkManager.getBaseUrl(context) + "tea/crash/upload";
    }

    public static String getUploadUrl() {
        return uploadUrl;
    }
}
