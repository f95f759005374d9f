// Stand-in for GDT's UnifiedInterstitialAD: loads a popup or full-screen interstitial for its
// placement id; showing plays opened, exposed, (video start and complete when full screen),
// clicked, closed on the main thread.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GDTPlacement;

public class UnifiedInterstitialAD {
    private final String placementId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean loaded;
    private boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String placementId, UnifiedInterstitialADListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAD() {
        load(false);
    }

    public void loadFullScreenAD() {
        load(true);
    }

    private void load(final boolean video) {
        final AdError refused = GDTPlacement.refusal(placementId);
        GDTPlacement.MAIN.post(() -> {
            if (destroyed) return;
            if (refused != null) {
                listener.onNoAD(refused);
                return;
            }
            loaded = true;
            listener.onADReceive();
            if (video) listener.onVideoCached();
        });
    }

    public String getECPMLevel() {
        return GDTPlacement.ecpmLevel(placementId);
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void show(Activity activity) {
        play(false);
    }

    public void showFullScreenAD(Activity activity) {
        play(true);
    }

    /**
     * Plays clicked and closed right after opening, with no user action, unlike GDT, where they
     * follow the user's tap and close; the activity passed to show is ignored here.
     */
    private void play(boolean video) {
        if (!loaded || destroyed) return;
        loaded = false;
        GDTPlacement.MAIN.post(listener::onADOpened);
        GDTPlacement.MAIN.post(listener::onADExposure);
        if (video && mediaListener != null) {
            final UnifiedInterstitialMediaListener m = mediaListener;
            GDTPlacement.MAIN.post(m::onVideoStart);
            GDTPlacement.MAIN.post(m::onVideoComplete);
        }
        GDTPlacement.MAIN.post(listener::onADClicked);
        GDTPlacement.MAIN.post(listener::onADClosed);
    }

    public void destroy() {
        destroyed = true;
    }
}
