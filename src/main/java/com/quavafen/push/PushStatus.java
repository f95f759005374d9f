/*
 * Integer status codes 0 to 3: none, ready, running and done.
 */
package com.quavafen.push;

public class PushStatus {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_READY;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_DONE = 3;

    static {
        STATUS_READY = 1;
    }
}
