/*
 * Groups client-side failures; BootstrapClientException is its connect-time subtype.
 */
package com.velbeno.livestream.longconnection.exception;

/**
 * The client side failed before or while connecting.
 */
public class ClientException extends ConnectionException {
    public ClientException(Throwable cause) {
        super(cause);
    }
}
