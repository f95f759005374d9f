/*
 * Process-wide holder of the application context, read by code such as NetWorkManager; getContext
 * returns null until setContext has run.
 */
package com.quavafen.base.utils;

import android.content.Context;

/**
 * Holds the application context for code that has none at hand; the Application sets it once.
 */
public class ContextUtil {
    private static final ContextUtil INSTANCE = new ContextUtil();
    private Context context;

    private ContextUtil() {
    }

    public static ContextUtil get() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        // Stores the application context so this singleton keeps no activity alive.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
