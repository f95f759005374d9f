// Stand-in for Pangle's TTNativeExpressAd: render() builds a text view sized to the slot's express
// size and reports render success; once that view is on a window it counts as shown, a click on it
// is an ad click. As a popup (showInteractionExpressAd) it plays shown, clicked, dismissed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final AdSlot slot;
    private final int index;
    private TextView expressView;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot, int index) {
        this.context = context;
        this.slot = slot;
        this.index = index;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This and setDownloadListener ignore their arguments, so no dislike or download callback ever
     * fires here, unlike the SDK.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        if (expressView == null) {
            expressView = new TextView(context);
            expressView.setText("Express ad " + slot.getCodeId() + (index > 0 ? " #" + (index + 1) : ""));
            expressView.setBackgroundColor(Color.rgb(0xF0, 0xE0, 0xA0));
            expressView.setTextColor(Color.BLACK);
            expressView.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(v, 3);
            });
            expressView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) listener.onAdShow(v, 3);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        final float w = slot.getExpressViewAcceptedWidth();
        final float h = slot.getExpressViewAcceptedHeight();
        main.post(() -> {
            if (listener == null) return;
            if (w <= 0) listener.onRenderFail(expressView, "express width not set", 106);
            else listener.onRenderSuccess(expressView, w, h);
        });
    }

    public View getExpressAdView() {
        return expressView;
    }

    /**
     * The activity is ignored and no dialog appears: shown, clicked and dismissed are posted back
     * to back, while the SDK shows a popup and waits for the user.
     */
    public void showInteractionExpressAd(Activity activity) {
        final ExpressAdInteractionListener l = listener;
        if (l == null) return;
        main.post(() -> l.onAdShow(expressView, 3));
        main.post(() -> l.onAdClicked(expressView, 3));
        if (l instanceof AdInteractionListener) main.post(((AdInteractionListener) l)::onAdDismiss);
    }
}
