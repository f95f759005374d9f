// Stand-in for Klevin's InterstitialAd: loads for a placement id; show() plays shown, clicked,
// closed on the main thread.
package com.tencent.klevin.ads.ad;

public class InterstitialAd {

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

    private InterstitialAdListener listener;
    private boolean shown;

    private InterstitialAd() {
    }

    public static void load(InterstitialAdRequest request, final InterstitialAdLoadListener listener) {
        final String refused = KlevinPlacement.refusal(request.getPosId());
        KlevinPlacement.MAIN.post(() -> {
            if (refused != null) listener.onAdLoadError(KlevinPlacement.ERROR_UNKNOWN_PLACEMENT, refused);
            else listener.onAdLoaded(new InterstitialAd());
        });
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        final InterstitialAdListener l = listener;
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
