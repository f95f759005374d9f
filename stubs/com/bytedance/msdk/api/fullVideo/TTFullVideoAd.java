// Stand-in for GroMore's TTFullVideoAd: loads for its ad unit id; showing plays shown, clicked,
// video complete, closed on the main thread.
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAd;

public class TTFullVideoAd extends TTMediationAd {
    private boolean loaded;

    public TTFullVideoAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void loadFullAd(AdSlot slot, final TTFullVideoAdLoadCallback callback) {
        final AdError refused = refusal();
        MAIN.post(() -> {
            if (refused != null) {
                callback.onFullVideoLoadFail(refused);
                return;
            }
            loaded = true;
            callback.onFullVideoAdLoad();
            callback.onFullVideoCached();
        });
    }

    /**
     * Only posts fixed callbacks, whereas GroMore plays the video full screen and reports what the
     * viewer really does.
     */
    public void showFullAd(Activity activity, final TTFullVideoAdListener l) {
        if (!loaded || l == null) return;
        MAIN.post(l::onFullVideoAdShow);
        MAIN.post(l::onFullVideoAdClick);
        MAIN.post(l::onVideoComplete);
        MAIN.post(l::onFullVideoAdClosed);
    }
}
