/*
 * Keeps the server's error code as a public field and puts "code: reason" in a wrapped cause's
 * message, so code 7 with reason "x" reads "7: x".
 */
package com.velbeno.livestream.longconnection;

import com.velbeno.livestream.longconnection.exception.ConnectionException;

/**
 * The server closed the connection with an error code (type 105).
 */
public class LiveLongConnectionServerException extends ConnectionException {
    public final int errorCode;

    public LiveLongConnectionServerException(int errorCode, String reason) {
        super(new Exception(errorCode + ": " + reason));
        this.errorCode = errorCode;
    }
}
