// Stand-in for GroMore's TTSplashAd: loads for its ad unit id; showAd puts a text view made from the
// id into the container and plays shown, clicked, dismissed on the main thread.
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAd;

public class TTSplashAd extends TTMediationAd {
    private final Activity activity;
    private TTSplashAdListener listener;
    private boolean loaded;

    public TTSplashAd(Activity activity, String adUnitId) {
        super(adUnitId);
        this.activity = activity;
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * timeoutMs is ignored and onAdLoadTimeout is never called here, unlike GroMore, which gives
     * up after that many milliseconds.
     */
    public void loadAd(AdSlot slot, final TTSplashAdLoadCallback callback, int timeoutMs) {
        final AdError refused = refusal();
        MAIN.post(() -> {
            if (refused != null) {
                callback.onSplashAdLoadFail(refused);
            } else {
                loaded = true;
                callback.onSplashAdLoadSuccess();
            }
        });
    }

    /**
     * Dismisses right after showing, whereas GroMore keeps the splash up for its countdown or
     * until skipped.
     */
    public void showAd(ViewGroup container) {
        if (!loaded || container == null) return;
        TextView view = new TextView(activity);
        view.setText("Splash ad " + adUnitId);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0x30, 0x90, 0x60));
        view.setTextColor(Color.WHITE);
        container.addView(view);
        final TTSplashAdListener l = listener;
        if (l == null) return;
        MAIN.post(l::onAdShow);
        MAIN.post(l::onAdClicked);
        MAIN.post(() -> {
            container.removeView(view);
            l.onAdDismiss();
        });
    }
}
