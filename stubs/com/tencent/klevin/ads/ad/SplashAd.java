// Stand-in for Klevin's SplashAd: loads for a placement id; show() plays shown, clicked, then
// closed on the main thread (KlevinPlacement).
package com.tencent.klevin.ads.ad;

public class SplashAd extends KlevinPlacement<SplashAd.SplashAdListener> {

    public static void load(SplashAdRequest request, final SplashAdLoadListener listener) {
        load(request, SplashAd::new, listener::onAdLoaded, listener::onAdLoadError);
    }

    public interface SplashAdLoadListener {
        void onAdLoaded(SplashAd ad);

        void onTimeOut();

        void onAdLoadError(int code, String msg);
    }

    public interface SplashAdListener {
        void onAdClick();

        void onAdShow();

        void onAdError(int code, String msg);

        void onAdClosed();

        void onAdSkip();
    }

    private SplashAd(long posId) {
        super(posId, l -> new Runnable[]{l::onAdShow, l::onAdClick, l::onAdClosed}, SplashAdListener::onAdError);
    }
}
