/*
 * Wraps the underlying I/O failure as its cause for the ErrorListener.
 */
package com.velbeno.livestream.longconnection.exception;

/**
 * The socket channel failed (read/write error).
 */
public class ChannelException extends ConnectionException {
    public ChannelException(Throwable cause) {
        super(cause);
    }
}
