// Stand-in for GDT's NativeUnifiedADData: one self-render ad made from the placement id (title,
// description, a placeholder image, app or page). Binding it to views exposes it; a click on a bound
// view is an ad click.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.GDTPlacement;

import java.util.List;

public class NativeUnifiedADData {
    private final String placementId;
    private final int index;
    private NativeADEventListener listener;

    NativeUnifiedADData(String placementId, int index) {
        this.placementId = placementId;
        this.index = index;
    }

    public String getTitle() {
        return "GDT ad " + placementId + (index > 0 ? " #" + (index + 1) : "");
    }

    public String getDesc() {
        return "Sponsored content for placement " + placementId;
    }

    public String getImgUrl() {
        return "assets://ad_placeholder_" + placementId + ".png";
    }

    public String getIconUrl() {
        return getImgUrl();
    }

    /** An odd placement id is an app ad. */
    public boolean isAppAd() {
        return (placementId.charAt(placementId.length() - 1) - '0') % 2 == 1;
    }

    public String getECPMLevel() {
        return GDTPlacement.ecpmLevel(placementId);
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    /**
     * The container is ignored and exposure is posted at once, unlike GDT, which reports exposure
     * once the bound views are visible.
     */
    public void bindAdToView(Context context, ViewGroup container, List<View> clickViews) {
        for (View v : clickViews) {
            v.setOnClickListener(view -> {
                if (listener != null) listener.onADClicked();
            });
        }
        GDTPlacement.MAIN.post(() -> {
            if (listener != null) listener.onADExposed();
        });
    }
}
