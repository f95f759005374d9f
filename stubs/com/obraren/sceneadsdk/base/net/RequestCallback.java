// Stand-in for the maker SDK's com.obraren.sceneadsdk.base.net.RequestCallback (not served).
package com.obraren.sceneadsdk.base.net;

public interface RequestCallback<T> {
    void onSuccess(T data);

    void onFail(String msg);
}
