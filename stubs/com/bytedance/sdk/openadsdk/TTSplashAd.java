// Stand-in for Pangle's TTSplashAd: its splash view is a text view made from the slot. Once the view
// is on a window the ad counts as shown; a click on it is an ad click; after 5 s the time is over.
// A portrait creative (image height above width) supports the shrink-to-corner ("click-eye") style.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTSplashAd {
    public static final long SHOW_TIME_MS = 5000;

    /** Whether the last splash shown supported the click-eye style (read by the csjcore helper). */
    public static boolean lastClickEyeSupport;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final TextView splashView;
    private final boolean clickEyeSupport;
    private final int interactionType;
    private AdInteractionListener listener;
    private ISplashClickEyeListener clickEyeListener;
    private boolean shown;

    TTSplashAd(Context context, AdSlot slot) {
        clickEyeSupport = slot.getImgAcceptedHeight() > slot.getImgAcceptedWidth();
        String id = slot.getCodeId();
        // The interaction type comes from the parity of the code id's last character, not from the
        // served ad as in the SDK.
        interactionType = (id.charAt(id.length() - 1) - '0') % 2 == 1 ? 4 : 3;
        splashView = new TextView(context);
        splashView.setText("Splash ad " + id);
        splashView.setGravity(Gravity.CENTER);
        splashView.setBackgroundColor(Color.rgb(0x30, 0x60, 0xC0));
        splashView.setTextColor(Color.WHITE);
        splashView.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, interactionType);
        });
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown) return;
                shown = true;
                lastClickEyeSupport = clickEyeSupport;
                if (clickEyeListener != null) clickEyeListener.isSupportSplashClickEye(clickEyeSupport);
                if (listener != null) listener.onAdShow(v, interactionType);
                // A fixed SHOW_TIME_MS ends the splash and the view has no skip button, so
                // onAdSkip is never called here, unlike the SDK's splash with its countdown skip
                // control.
                main.postDelayed(() -> {
                    if (listener != null) listener.onAdTimeOver();
                    if (clickEyeListener != null && clickEyeSupport) clickEyeListener.onSplashClickEyeAnimationStart();
                }, SHOW_TIME_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashClickEyeListener(ISplashClickEyeListener listener) {
        this.clickEyeListener = listener;
    }

    public void splashClickEyeAnimationFinish() {
        if (clickEyeListener != null) clickEyeListener.onSplashClickEyeAnimationFinish();
    }
}
