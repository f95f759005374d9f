/*
 * Carries no cause or message; its type alone names the failure.
 */
package com.velbeno.livestream.longconnection.exception;

/**
 * No enter-room ack came within 10 s of the request.
 */
public class EnterRoomTimeOutException extends ConnectionException {
    public EnterRoomTimeOutException() {
        super(null);
    }
}
