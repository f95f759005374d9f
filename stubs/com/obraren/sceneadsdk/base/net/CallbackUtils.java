// Stand-in for the maker SDK's CallbackUtils: hands a result to a RequestCallback that may be null.
package com.obraren.sceneadsdk.base.net;

public class CallbackUtils {
    public static <T> void notifySuccess(RequestCallback<T> callback, T data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    public static <T> void notifyFail(RequestCallback<T> callback, String msg) {
        if (callback != null) {
            callback.onFail(msg);
        }
    }
}
