// Stand-in for Klevin's SplashAd: loads for a placement id; show() plays shown, clicked, then
// closed on the main thread.
package com.tencent.klevin.ads.ad;

public class SplashAd {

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

    private SplashAdListener listener;
    private boolean shown;

    private SplashAd() {
    }

    public static void load(SplashAdRequest request, final SplashAdLoadListener listener) {
        final String refused = KlevinPlacement.refusal(request.getPosId());
        KlevinPlacement.MAIN.post(() -> {
            if (refused != null) listener.onAdLoadError(KlevinPlacement.ERROR_UNKNOWN_PLACEMENT, refused);
            else listener.onAdLoaded(new SplashAd());
        });
    }

    public void setListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        final SplashAdListener l = listener;
        if (l == null) return;
        if (shown) {
            KlevinPlacement.MAIN.post(() -> l.onAdError(3001, "ad already shown"));
            return;
        }
        shown = true;
        KlevinPlacement.MAIN.post(l::onAdShow);
        KlevinPlacement.MAIN.post(l::onAdClick);
        KlevinPlacement.MAIN.post(l::onAdClosed);
    }
}
