// Stand-in for the maker SDK's com.obraren.sceneadsdk.base.net.NetCallback (not served).
package com.obraren.sceneadsdk.base.net;

public interface NetCallback<T> {
    void onSuccess(T data);

    void onFailure(String msg);
}
