/*
 * Writes debug lines to the Android log; a null message prints as "null".
 */
package com.tencent.klevin.download.log;

import android.util.Log;

public class Logger {
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
