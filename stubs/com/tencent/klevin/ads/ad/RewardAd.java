// Stand-in for Klevin's RewardAd: loads for a placement id; show() plays shown, clicked, video
// complete, reward, closed on the main thread.
package com.tencent.klevin.ads.ad;

public class RewardAd {

    public interface RewardAdLoadListener {
        void onAdLoadError(int code, String msg);

        void onAdLoaded(RewardAd ad);
    }

    public interface RewardAdListener {
        void onReward();

        void onVideoComplete();

        void onAdClick();

        void onAdShow();

        void onAdError(int code, String msg);

        void onAdClosed();

        void onAdSkip();
    }

    private RewardAdListener listener;
    private boolean shown;

    private RewardAd() {
    }

    public static void load(RewardAdRequest request, final RewardAdLoadListener listener) {
        final String refused = KlevinPlacement.refusal(request.getPosId());
        KlevinPlacement.MAIN.post(() -> {
            if (refused != null) listener.onAdLoadError(KlevinPlacement.ERROR_UNKNOWN_PLACEMENT, refused);
            else listener.onAdLoaded(new RewardAd());
        });
    }

    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        final RewardAdListener l = listener;
        if (l == null) return;
        if (shown) {
            KlevinPlacement.MAIN.post(() -> l.onAdError(3001, "ad already shown"));
            return;
        }
        shown = true;
        KlevinPlacement.MAIN.post(l::onAdShow);
        KlevinPlacement.MAIN.post(l::onAdClick);
        KlevinPlacement.MAIN.post(l::onVideoComplete);
        KlevinPlacement.MAIN.post(l::onReward);
        KlevinPlacement.MAIN.post(l::onAdClosed);
    }
}
