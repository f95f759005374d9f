// Stand-in for Pangle's TTFullScreenVideoAd: showing it plays the platform's order on the main
// thread: shown, bar clicked, video complete, closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final String codeId;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(AdSlot slot) {
        this.codeId = slot.getCodeId();
    }

    /**
     * Dropped here, whereas Pangle reports download progress through it for app-download ads.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        play();
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String customScene) {
        play();
    }

    /**
     * Opens no player, only posts the callbacks.
     */
    private void play() {
        final FullScreenVideoAdInteractionListener l = listener;
        if (l == null) return;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(l::onAdShow);
        main.post(l::onAdVideoBarClick);
        main.post(l::onVideoComplete);
        main.post(l::onAdClose);
    }
}
