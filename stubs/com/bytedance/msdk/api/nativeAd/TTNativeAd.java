// Stand-in for GroMore's TTNativeAd: one native ad made from the ad unit id (title, description, a
// placeholder image, an interaction type). An express ad renders a text view of its own; a
// self-render ad is shown when its views are registered, and a click on them is an ad click.
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.TTMediationAd;

import java.util.Collections;
import java.util.List;

public class TTNativeAd extends TTMediationAd {
    /** Image modes: 3 a large image, 5 a video. */
    public static final int IMAGE_MODE_LARGE_IMG = 3;
    public static final int IMAGE_MODE_VIDEO = 5;

    private final Context context;
    private final int index;
    private final boolean express;
    private TTNativeAdListener listener;
    private TextView expressView;

    TTNativeAd(Context context, String adUnitId, int index, boolean express) {
        super(adUnitId);
        this.context = context;
        this.index = index;
        this.express = express;
    }

    public boolean isExpressAd() {
        return express;
    }

    public void setTTNativeAdListener(TTNativeAdListener listener) {
        this.listener = listener;
    }

    /** An ad unit id ending in 5 serves video creatives. */
    public int getAdImageMode() {
        return adUnitId.endsWith("5") ? IMAGE_MODE_VIDEO : IMAGE_MODE_LARGE_IMG;
    }

    public String getTitle() {
        return "Ad " + adUnitId + (index > 0 ? " #" + (index + 1) : "");
    }

    public String getDescription() {
        return "Sponsored content for unit " + adUnitId;
    }

    public String getIconUrl() {
        return getImageUrl();
    }

    public String getImageUrl() {
        return "assets://ad_placeholder_" + adUnitId + ".png";
    }

    public List<String> getImageList() {
        return Collections.singletonList(getImageUrl());
    }

    /** An odd ad unit id is an app download (4), an even one opens a page (3). */
    public int getInteractionType() {
        return (adUnitId.charAt(adUnitId.length() - 1) - '0') % 2 == 1 ? 4 : 3;
    }

    public String getSource() {
        return "network " + getAdNetworkPlatformId();
    }

    public void render() {
        if (!express) return;
        if (expressView == null) {
            expressView = new TextView(context);
            expressView.setText(getTitle());
            expressView.setBackgroundColor(Color.rgb(0xA0, 0xD0, 0xF0));
            expressView.setTextColor(Color.BLACK);
            expressView.setOnClickListener(v -> {
                if (listener != null) listener.onAdClick();
            });
            expressView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) listener.onAdShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        // Reports a fixed 640 by 320 and never a render failure, whereas GroMore passes the
        // rendered view's real size.
        MAIN.post(() -> {
            if (listener instanceof TTNativeExpressAdListener) {
                ((TTNativeExpressAdListener) listener).onRenderSuccess(expressView, 640, 320);
            }
        });
    }

    public View getExpressView() {
        return expressView;
    }

    /**
     * root, creativeViews and binder go unused here, and the show is posted at once rather than
     * when the views appear on screen as in GroMore.
     */
    public void registerView(ViewGroup root, List<View> clickViews, List<View> creativeViews, TTViewBinder binder) {
        for (View v : clickViews) {
            v.setOnClickListener(view -> {
                if (listener != null) listener.onAdClick();
            });
        }
        MAIN.post(() -> {
            if (listener != null) listener.onAdShow();
        });
    }
}
