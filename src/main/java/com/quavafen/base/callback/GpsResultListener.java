/*
 * Single-method callback handing the implementer a result string on success.
 */
package com.quavafen.base.callback;

public interface GpsResultListener {

    void onSuccess(String infoStr);
}
