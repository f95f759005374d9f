/*
 * Implemented by listeners; CallbackDispatcher.dispatch calls onCrash and ignores anything it
 * throws.
 */
package com.bytedance.tea.crash;

/**
 * Told about each crash after its report is stored.
 */
public interface CrashCallback {
    void onCrash(String type, String stack, Thread thread);
}
