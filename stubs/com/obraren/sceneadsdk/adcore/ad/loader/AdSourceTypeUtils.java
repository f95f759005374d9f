// Stand-in for the maker ad SDK's AdSourceTypeUtils: tells a loader's kind of ad from what it holds.
package com.obraren.sceneadsdk.adcore.ad.loader;

import com.obraren.sceneadsdk.adcore.global.AdSourceType;

public class AdSourceTypeUtils {
    public static AdSourceType getAdSourceType(AdLoader loader) {
        if (loader.isVideoAd()) return AdSourceType.FULL_VIDEO;
        if (loader.getNativeADData() != null) return AdSourceType.FEED;
        if (loader.params != null && loader.params.getBannerContainer() != null) return AdSourceType.BANNER;
        return AdSourceType.OTHER;
    }
}
