// Stand-in for GroMore's TTBannerView: loads for its ad unit id; its banner view is a text view made
// from the id, shown once it is on a window, a click on it is an ad click.
package com.bytedance.msdk.api.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAd;

public class TTBannerView extends TTMediationAd {
    private final Context context;
    private TTAdBannerListener listener;
    private TextView bannerView;
    private int refreshTime;
    private boolean allowClose;

    public TTBannerView(Context context, String adUnitId) {
        super(adUnitId);
        this.context = context;
    }

    /**
     * The interval is only stored here and never triggers a reload, whereas GroMore rotates the
     * banner at this interval in seconds.
     */
    public void setRefreshTime(int seconds) {
        refreshTime = seconds;
    }

    public void setAllowShowCloseBtn(boolean allow) {
        allowClose = allow;
    }

    public void setTTAdBannerListener(TTAdBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot slot, final TTAdBannerLoadCallBack callback) {
        final AdError refused = refusal();
        MAIN.post(() -> {
            if (refused != null) {
                callback.onAdFailedToLoad(refused);
                return;
            }
            bannerView = new TextView(context);
            bannerView.setText("Banner ad " + adUnitId);
            bannerView.setBackgroundColor(Color.rgb(0xE0, 0x70, 0x30));
            bannerView.setTextColor(Color.WHITE);
            bannerView.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked();
            });
            bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) listener.onAdShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            callback.onAdLoaded();
        });
    }

    public View getBannerView() {
        return bannerView;
    }
}
