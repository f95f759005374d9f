// Stand-in for the maker ad SDK's NativeDataRender: a view that fills itself from a native ad.
package com.obraren.sceneadsdk.adcore.ad.view;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

public interface NativeDataRender {
    void setNativeDate(NativeAd<?> nativeAd);
}
