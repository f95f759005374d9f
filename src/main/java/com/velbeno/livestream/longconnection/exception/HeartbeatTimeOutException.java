/*
 * Created by the heartbeat and posted to the ErrorListener on the main thread.
 */
package com.velbeno.livestream.longconnection.exception;

/**
 * A heartbeat got no answer (103) before the next one was due.
 */
public class HeartbeatTimeOutException extends ConnectionException {
    public HeartbeatTimeOutException() {
        super(null);
    }
}
