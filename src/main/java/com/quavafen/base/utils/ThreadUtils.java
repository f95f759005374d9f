/*
 * The main-thread Handler and the single background thread are both made once, when the class
 * loads, and last for the whole process. Background tasks run one at a time in the order they were
 * given, so a long task delays every later one.
 */
package com.quavafen.base.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread or on one shared background thread.
 */
public class ThreadUtils {
    /**
     * Being bound to the main looper, the Handler can be created and used from any thread.
     */
    private static final Handler UI = new Handler(Looper.getMainLooper());
    private static final ExecutorService GLOBAL_WORK = Executors.newSingleThreadExecutor();

    public static void runInUIThread(Runnable runnable) {
        runInUIThread(runnable, true);
    }

    /** With post false, a call made on the main thread runs at once instead of being queued. */
    public static void runInUIThread(Runnable runnable, boolean post) {
        // Posting is the default and always queues behind pending main-thread work, even when the
        // call comes from the main thread, so the runnable runs only after the current code
        // returns.
        if (!post && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UI.post(runnable);
        }
    }

    public static void runInUIThreadDelay(Runnable runnable, long delayMillis) {
        UI.postDelayed(runnable, delayMillis);
    }

    public static void runInGlobalWorkThread(Runnable runnable) {
        GLOBAL_WORK.execute(runnable);
    }
}
