// Stand-in for GDT's UnifiedBannerView: a view that loads a banner for its placement id and shows it
// as a line of text; exposed once on a window, a click on it is an ad click.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GDTPlacement;

public class UnifiedBannerView extends FrameLayout {
    private final String placementId;
    private final UnifiedBannerADListener listener;
    private int refreshSeconds;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String placementId, UnifiedBannerADListener listener) {
        super(activity);
        this.placementId = placementId;
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked());
    }

    /**
     * Stored but never read in this stub, unlike GDT, which rotates the banner on this interval.
     */
    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
    }

    /**
     * No ad is fetched, unlike GDT; the banner is a line of text.
     */
    public void loadAD() {
        final AdError refused = GDTPlacement.refusal(placementId);
        GDTPlacement.MAIN.post(() -> {
            if (destroyed) return;
            if (refused != null) {
                listener.onNoAD(refused);
                return;
            }
            TextView text = new TextView(getContext());
            text.setText("GDT banner " + placementId);
            text.setTextColor(Color.WHITE);
            setBackgroundColor(Color.rgb(0x20, 0x70, 0xE0));
            removeAllViews();
            addView(text);
            listener.onADReceive();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildCount() > 0 && !destroyed) listener.onADExposure();
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
