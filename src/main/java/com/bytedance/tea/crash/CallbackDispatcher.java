/*
 * Keeps crash callbacks and report key/values in concurrent collections, so a crashing thread can
 * read them while other threads still register.
 */
package com.bytedance.tea.crash;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the crash callbacks and the custom key/values added to every report.
 */
public class CallbackDispatcher {
    /**
     * Copy-on-write: dispatch walks a snapshot, so a callback added mid-crash doesn't disturb the
     * loop. Callbacks run in registration order.
     */
    private final List<CrashCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Map<String, String> customInfo = new ConcurrentHashMap<>();

    public void addCallback(CrashCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    /**
     * Entries with a null key or a null value are skipped, since ConcurrentHashMap rejects nulls.
     * A null map throws NullPointerException.
     */
    public void addCustomInfo(Map<? extends String, ? extends String> info) {
        for (Map.Entry<? extends String, ? extends String> entry : info.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                customInfo.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Returns the live map itself, so callers see later additions and can change it.
     */
    public Map<String, String> getCustomInfo() {
        return customInfo;
    }

    public void dispatch(String type, String stack, Thread thread) {
        for (CrashCallback callback : callbacks) {
            try {
                // Each callback's Throwable is swallowed, so one failing callback can't stop the
                // rest.
                callback.onCrash(type, stack, thread);
            } catch (Throwable ignored) {
            }
        }
    }
}
