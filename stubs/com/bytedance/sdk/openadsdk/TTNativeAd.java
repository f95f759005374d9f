// Stand-in for Pangle's TTNativeAd: a self-render ad made from the slot (title, description, a
// placeholder image, an interaction type). Registering views counts as the ad being shown; a click
// on a registered view is reported as a click.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTNativeAd {
    public static final int INTERACTION_TYPE_BROWSER = 3;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    private final String codeId;
    private final int index;

    TTNativeAd(AdSlot slot, int index) {
        this.codeId = slot.getCodeId();
        this.index = index;
    }

    public String getTitle() {
        return "Ad " + codeId + (index > 0 ? " #" + (index + 1) : "");
    }

    public String getDescription() {
        return "Sponsored content for slot " + codeId;
    }

    public String getImageUrl() {
        return "assets://ad_placeholder_" + codeId + ".png";
    }

    public List<String> getImageList() {
        return Collections.singletonList(getImageUrl());
    }

    public String getIconUrl() {
        return getImageUrl();
    }

    /** An odd code id is an app download, an even one opens a page. */
    public int getInteractionType() {
        return (codeId.charAt(codeId.length() - 1) - '0') % 2 == 1 ? INTERACTION_TYPE_DOWNLOAD : INTERACTION_TYPE_BROWSER;
    }

    /**
     * The listener is dropped, so no download progress is ever reported, unlike Pangle, which
     * reports it for app-download ads.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, final AdInteractionListener listener) {
        for (View v : clickViews) {
            v.setOnClickListener(view -> {
                if (listener != null) listener.onAdClicked(view, TTNativeAd.this);
            });
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdShow(TTNativeAd.this);
        });
    }
}
