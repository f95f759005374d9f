/*
 * Like MallCallback, except that success also hands over a message string.
 */
package com.quavafen.base.callback;

public interface MallCallbackTwo {

    void onSuccess(String msg);

    void onFailure(int errorStatus, String msg);
}
