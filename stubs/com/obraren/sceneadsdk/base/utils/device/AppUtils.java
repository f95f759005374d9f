// Stand-in for the maker's ad SDK com.obraren.sceneadsdk.base.utils.device.AppUtils (not
// served): installed packages, APK install and app launch through the PackageManager.
package com.obraren.sceneadsdk.base.utils.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppUtils {
    public static List<String> getInstalledPackageNames(Context context) {
        if (context == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            names.add(info.packageName);
        }
        return names;
    }

    /** Opens the system installer on the APK; false when there is no such file. */
    public static boolean installApk(Context context, File apk) {
        if (context == null || apk == null || !apk.isFile()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
        return true;
    }

    /** Starts the package's launcher activity; false when it has none. */
    public static boolean launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /** Starts any main activity of the package; false when it has none. */
    public static boolean openApp(Context context, String packageName) {
        Intent query = new Intent(Intent.ACTION_MAIN).setPackage(packageName);
        if (context.getPackageManager().queryIntentActivities(query, 0).isEmpty()) {
            return false;
        }
        context.startActivity(query.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
