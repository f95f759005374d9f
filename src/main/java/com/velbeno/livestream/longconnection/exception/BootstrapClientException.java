/*
 * A ClientException for a failed socket open, wrapping that failure.
 */
package com.velbeno.livestream.longconnection.exception;

/**
 * Opening the connection to the endpoint failed.
 */
public class BootstrapClientException extends ClientException {
    public BootstrapClientException(Throwable cause) {
        super(cause);
    }
}
