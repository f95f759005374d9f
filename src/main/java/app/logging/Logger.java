/*
 * Thin wrapper over android.util.Log: each method turns its argument into text with
 * String.valueOf, so a null logs as "null", and picks a level of debug, info or error under either
 * the fixed tag or the one given.
 */
package app.logging;

import android.util.Log;

import java.util.Arrays;

/**
 * The app's debug log, under the tag "Logger" unless one is given.
 */
public class Logger {
    private static final String TAG = "Logger";

    public static void log(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logMessage(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logArgs(String tag, Object[] args) {
        // Arrays.toString prints the arguments as "[a, b]" and a null array as "null".
        Log.d(tag, Arrays.toString(args));
    }

    public static void print(Object message) {
        // print and info both log at info level; log(Object) and debug both at debug level.
        Log.i(TAG, String.valueOf(message));
    }

    public static void debug(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(Object message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void error(Object message) {
        Log.e(TAG, String.valueOf(message));
    }
}
