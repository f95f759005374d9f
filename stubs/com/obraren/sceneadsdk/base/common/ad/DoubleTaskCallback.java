// Stand-in for the maker SDK's DoubleTaskCallback: the outcome of a DoubleTask.
package com.obraren.sceneadsdk.base.common.ad;

public interface DoubleTaskCallback {
    void onSuccess(int multiple);

    void onFail(String msg);
}
