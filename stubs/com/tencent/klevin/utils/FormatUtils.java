// Stand-in for the Klevin ad SDK's com.tencent.klevin.utils.FormatUtils (not served): byte
// counts as readable sizes.
package com.tencent.klevin.utils;

import java.util.Locale;

public class FormatUtils {
    public static String formatProgress(long done, long total) {
        return size(done) + "/" + size(total);
    }

    public static String formatSpeed(long bytesPerSecond) {
        return size(bytesPerSecond) + "/s";
    }

    private static String size(long bytes) {
        if (bytes < 1024) {
            return Math.max(bytes, 0) + "B";
        } else if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024f);
        }
        return String.format(Locale.US, "%.1fMB", bytes / (1024f * 1024f));
    }
}
