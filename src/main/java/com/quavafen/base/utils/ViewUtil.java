/*
 * Stateless helpers. The conversions match the context-free overloads of PxUtils: the value is
 * scaled by the system density, and adding 0.5 before truncating rounds it. getUriFromFile chooses
 * the Uri form by API level.
 */
package com.quavafen.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * View sizes (dp/px with the system density) and a shareable Uri for a file.
 */
public class ViewUtil {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * From Android N on, a content Uri of the app's FileProvider (authority: the package name),
     * as AppUtils.installApk uses; before it, a file Uri.
     */
    public static Uri getUriFromFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From N on, a file Uri passed outside the app throws FileUriExposedException, hence
            // the content Uri. This needs a FileProvider declared with the package name as its
            // authority and a path that covers the file; otherwise getUriForFile throws
            // IllegalArgumentException.
            return FileProvider.getUriForFile(context, context.getPackageName(), file);
        }
        return Uri.fromFile(file);
    }
}
