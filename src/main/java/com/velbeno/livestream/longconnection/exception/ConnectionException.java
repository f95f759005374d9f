/*
 * Root type of connection failures; the cause may be null, as the timeouts pass none.
 */
package com.velbeno.livestream.longconnection.exception;

/**
 * A failure of the live-room long connection, handed to the ErrorListener.
 */
public class ConnectionException extends Exception {
    public ConnectionException(Throwable cause) {
        super(cause);
    }
}
