// Stand-in for Pangle's TTInteractionAd (popup ad): showing it plays shown, clicked, dismissed on
// the main thread.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTInteractionAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }

    private AdInteractionListener listener;

    TTInteractionAd(AdSlot slot) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * No popup is shown, whereas Pangle displays a dialog whose clicks and dismissal follow the
     * user.
     */
    public void showInteractionAd(Activity activity) {
        final AdInteractionListener l = listener;
        if (l == null) return;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(l::onAdShow);
        main.post(l::onAdClicked);
        main.post(l::onAdDismiss);
    }
}
