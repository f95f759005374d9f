// Stand-in for the maker SDK's com.obraren.sceneadsdk.base.net.RequestResultHelper (not served):
// null-safe delivery to a RequestCallback.
package com.obraren.sceneadsdk.base.net;

public class RequestResultHelper {

    public static <T> void deliverSuccess(RequestCallback<T> callback, T data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    public static void deliverError(RequestCallback<?> callback, String msg) {
        if (callback != null) {
            callback.onFail(msg);
        }
    }
}
