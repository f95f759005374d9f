/*
 * Compile-time flag: DEBUG is false, so both methods return false.
 */
package com.quavafen.base.utils;

public class TestUtil {

    private static final boolean DEBUG = false;

    public static boolean isDebugMode() {
        return DEBUG;
    }

    public static boolean isTestAddress() {
        if (DEBUG && true) return true;
        return false;
    }

}
