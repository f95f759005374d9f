/*
 * Measures and clears the internal cache folder, and the external cache folder when external
 * storage is mounted. Sizes are summed recursively over all files. Deletion goes depth-first and
 * removes each folder after its contents.
 */
package com.quavafen.base.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's cache (internal and external cache folders): its size for the settings page, and
 * clearing it.
 */
public class CacheUtil {

    /** Total size of both cache folders, formatted like "0K", "1.5M". */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = folderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null; folderSize counts that as 0.
            size += folderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return true;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            // list() returns null on an I/O error, and that case is treated as an empty folder.
            for (String child : children == null ? new String[0] : children) {
                if (!deleteDir(new File(dir, child))) {
                    // Stops at the first entry that can't be deleted and leaves the rest in place.
                    return false;
                }
            }
        }
        // At the top level this also deletes the cache folder itself.
        return dir.delete();
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        for (File child : files == null ? new File[0] : files) {
            size += folderSize(child);
        }
        return size;
    }

    private static String formatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            // Example: 1,572,864 bytes is 1536 KB, which is 1.5 MB, formatted with two decimals as
            // "1.50M". Anything under 1024 bytes gives "0K".
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
    }
}
