/*
 * Success-or-failure callback; failure passes an integer status and a message.
 */
package com.quavafen.base.callback;

public interface MallCallback {

    void onSuccess();

    void onFailure(int errorStatus, String msg);
}
