// Stand-in for the maker SDK's com.obraren.sceneadsdk.base.net.NetCallbacks (not served): null-safe
// delivery to a NetCallback.
package com.obraren.sceneadsdk.base.net;

public class NetCallbacks {

    public static <T> void onSuccess(NetCallback<T> callback, T data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    public static void onFailure(NetCallback<?> callback, String msg) {
        if (callback != null) {
            callback.onFailure(msg);
        }
    }
}
