// Stand-in for the maker SDK's DoubleTask: a reward the SDK's "double reward" flow asks to double.
package com.obraren.sceneadsdk.base.common.ad;

public interface DoubleTask {
    void startDouble(DoubleTaskCallback callback);
}
