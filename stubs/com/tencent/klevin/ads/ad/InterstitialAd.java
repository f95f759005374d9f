// Stand-in for Klevin's InterstitialAd: loads for a placement id; show() plays shown, clicked,
// closed on the main thread (KlevinPlacement).
package com.tencent.klevin.ads.ad;

public class InterstitialAd extends KlevinPlacement<InterstitialAd.InterstitialAdListener> {

    public static void load(InterstitialAdRequest request, final InterstitialAdLoadListener listener) {
        load(request, InterstitialAd::new, listener::onAdLoaded, listener::onAdLoadError);
    }

    public interface InterstitialAdLoadListener {
        void onAdLoadError(int code, String msg);

        void onAdLoaded(InterstitialAd ad);
    }

    public interface InterstitialAdListener {
        void onAdClick();

        void onAdClosed();

        void onAdError(int code, String msg);

        void onAdShow();
    }

    private InterstitialAd(long posId) {
        super(posId, l -> new Runnable[]{l::onAdShow, l::onAdClick, l::onAdClosed}, InterstitialAdListener::onAdError);
    }
}
