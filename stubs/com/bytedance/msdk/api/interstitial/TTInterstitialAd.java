// Stand-in for GroMore's TTInterstitialAd: loads for its ad unit id and is ready once loaded;
// showing plays shown, clicked, closed on the main thread.
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAd;

public class TTInterstitialAd extends TTMediationAd {
    private TTInterstitialAdListener listener;
    private boolean ready;

    public TTInterstitialAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot slot, final TTInterstitialAdLoadCallback callback) {
        final AdError refused = refusal();
        MAIN.post(() -> {
            if (refused != null) {
                callback.onInterstitialLoadFail(refused);
                return;
            }
            ready = true;
            callback.onInterstitialLoad();
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Shows no view and always posts a click, whereas GroMore displays the interstitial and
     * reports a click only when the user taps.
     */
    public void showAd(Activity activity) {
        final TTInterstitialAdListener l = listener;
        if (!ready || l == null) return;
        ready = false;
        MAIN.post(l::onInterstitialShow);
        MAIN.post(l::onAdOpened);
        MAIN.post(l::onInterstitialAdClick);
        MAIN.post(l::onInterstitialClosed);
    }
}
