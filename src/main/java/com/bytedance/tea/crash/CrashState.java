/*
 * Holds the crash module's process-wide state in static fields: context, start time and
 * CrashEngine written by setup, plus settings and a callback dispatcher created at class load.
 * CrashInitializer.init calls setup, and context and engine read null before that.
 */
package com.bytedance.tea.crash;

import android.annotation.SuppressLint;
import android.content.Context;

import core.CrashEngine;
import core.CrashSettings;
import core.CrashStore;

import java.util.concurrent.ConcurrentHashMap;

public final class CrashState {

    private static Context context;

    /**
     * These fields are private and nothing in this class writes them, so their getters return
     * "default", false, null, 0 and null.
     */
    private static String channel = "default";
    private static boolean debug;

    private static volatile String processName;

    private static volatile int level;

    private static volatile ConcurrentHashMap<Integer, String> tags;

    @SuppressLint("StaticFieldLeak")
    private static CrashEngine engine;

    private static CrashSettings settings = new CrashSettings();

    private static long startTime;

    private static CallbackDispatcher dispatcher = new CallbackDispatcher();

    private static CrashStore store = null;

    public static Context getContext() {
        return context;
    }

    public static CrashEngine getEngine() {
        return engine;
    }

    public static CrashSettings getSettings() {
        return settings;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static String getChannel() {
        return channel;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static ConcurrentHashMap<Integer, String> getTags() {
        return tags;
    }

    public static int getLevel() {
        return level;
    }

    public static String getProcessName() {
        return processName;
    }

    public static CallbackDispatcher getDispatcher() {
        return dispatcher;
    }

    /**
     * Built lazily from the stored context, so it must first be called after setup has run.
     */
    public static CrashStore getStore() {
        if (store == null) {
            synchronized (CrashState.class) {
                store = new CrashStore(context);
            }
        }
        return store;
    }

    /**
     * Called by CrashInitializer.init after its null and environment checks; startTime is that
     * moment in epoch milliseconds.
     */
    static void setup(Context context, CrashConfig params) {
        startTime = System.currentTimeMillis();
        CrashState.context = context;
        CrashState.engine = new CrashEngine(CrashState.context, params);
    }
}
