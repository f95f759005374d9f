// Stand-in for GroMore's TTNativeAdLoadCallback (the SDK spells onAdLoadedFial so).
package com.bytedance.msdk.api.nativeAd;

import com.bytedance.msdk.api.AdError;

import java.util.List;

public interface TTNativeAdLoadCallback {
    void onAdLoadedFial(AdError adError);

    void onAdLoaded(List<TTNativeAd> ads);
}
