/*
 * Single-method callback that receives a ConnectionException describing a connection error.
 */
package com.velbeno.livestream.longconnection;

import com.velbeno.livestream.longconnection.exception.ConnectionException;

public interface ErrorListener {
    void onError(ConnectionException exception);
}
