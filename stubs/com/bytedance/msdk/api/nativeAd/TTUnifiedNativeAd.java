// Stand-in for GroMore's TTUnifiedNativeAd: loads native ads for its ad unit id; the slot's style
// type 1 asks for express (network-rendered) ads, 2 for self-render ads.
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAd;

import java.util.ArrayList;
import java.util.List;

public class TTUnifiedNativeAd extends TTMediationAd {
    private final Context context;

    public TTUnifiedNativeAd(Context context, String adUnitId) {
        super(adUnitId);
        this.context = context;
    }

    public void loadAd(final AdSlot slot, final TTNativeAdLoadCallback callback) {
        final AdError refused = refusal();
        MAIN.post(() -> {
            if (refused != null) {
                callback.onAdLoadedFial(refused);
                return;
            }
            List<TTNativeAd> ads = new ArrayList<>();
            // Always fills at least one ad, whereas GroMore may return fewer than asked, or none.
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                ads.add(new TTNativeAd(context, adUnitId, i, slot.getAdStyleType() == 1));
            }
            callback.onAdLoaded(ads);
        });
    }
}
