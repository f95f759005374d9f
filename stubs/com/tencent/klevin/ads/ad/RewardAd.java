// Stand-in for Klevin's RewardAd: loads for a placement id; show() plays shown, clicked, video
// complete, reward, closed on the main thread (KlevinPlacement).
package com.tencent.klevin.ads.ad;

public class RewardAd extends KlevinPlacement<RewardAd.RewardAdListener> {

    public static void load(RewardAdRequest request, final RewardAdLoadListener listener) {
        load(request, RewardAd::new, listener::onAdLoaded, listener::onAdLoadError);
    }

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

    private RewardAd(long posId) {
        // The reward fires right after the show, with no video watched, unlike Klevin.
        super(posId, l -> new Runnable[]{l::onAdShow, l::onAdClick, l::onVideoComplete, l::onReward, l::onAdClosed},
                RewardAdListener::onAdError);
    }
}
