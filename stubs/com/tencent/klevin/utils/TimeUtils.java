// Stand-in for the Klevin ad SDK's com.tencent.klevin.utils.TimeUtils (not served).
package com.tencent.klevin.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /** Clock time of a moment, e.g. "14:05". */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /** A span of seconds as "mm分ss秒". */
    public static String formatDuration(int seconds) {
        return String.format(Locale.CHINA, "%02d分%02d秒", seconds / 60, seconds % 60);
    }
}
