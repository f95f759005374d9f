// Stand-in for GroMore's TTRewardAd: loads (then caches) for its ad unit id; showing plays shown,
// clicked, video complete, reward verified, closed on the main thread.
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAd;

public class TTRewardAd extends TTMediationAd {
    private boolean loaded;

    public TTRewardAd(Context context, String adUnitId) {
        super(adUnitId);
    }

    public void loadRewardAd(AdSlot slot, final TTRewardedAdLoadCallback callback) {
        final AdError refused = refusal();
        MAIN.post(() -> {
            if (refused != null) {
                callback.onRewardVideoLoadFail(refused);
                return;
            }
            loaded = true;
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    /**
     * Always posts a reward and never a skip or video error, whereas GroMore reports the reward
     * only once the viewer has earned it.
     */
    public void showRewardAd(Activity activity, final TTRewardedAdListener l) {
        if (!loaded || l == null) return;
        MAIN.post(l::onRewardedAdShow);
        MAIN.post(l::onRewardClick);
        MAIN.post(l::onVideoComplete);
        MAIN.post(() -> l.onRewardVerify(new RewardItem()));
        MAIN.post(l::onRewardedAdClosed);
    }
}
