// Stand-in for GDT's SplashAD: fetches a splash for its placement id; showAd puts a text view into
// the container and plays present, exposure, a tick each second down to zero, then dismissed.
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GDTPlacement;

public class SplashAD {
    private static final long SHOW_MS = 3000;

    private final Context context;
    private final String placementId;
    private final SplashADListener listener;
    private boolean loaded;

    /**
     * fetchDelayMs is ignored in this stub, unlike GDT, which uses it as the fetch timeout.
     */
    public SplashAD(Context context, String placementId, SplashADListener listener, int fetchDelayMs) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        final AdError refused = GDTPlacement.refusal(placementId);
        GDTPlacement.MAIN.post(() -> {
            if (refused != null) {
                listener.onNoAD(refused);
                return;
            }
            loaded = true;
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
        });
    }

    public String getECPMLevel() {
        return GDTPlacement.ecpmLevel(placementId);
    }

    public void showAd(final ViewGroup container) {
        if (!loaded) {
            listener.onNoAD(new AdError(4011, "splash not fetched"));
            return;
        }
        loaded = false;
        final TextView view = new TextView(context);
        view.setText("GDT splash " + placementId);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0x20, 0x70, 0xE0));
        view.setTextColor(Color.WHITE);
        view.setOnClickListener(v -> listener.onADClicked());
        container.addView(view);
        listener.onADPresent();
        listener.onADExposure();
        for (long left = SHOW_MS; left >= 0; left -= 1000) {
            final long tick = left;
            GDTPlacement.MAIN.postDelayed(() -> listener.onADTick(tick), SHOW_MS - left);
        }
        // Dismissal comes on a fixed timer with no skip button, unlike GDT's splash, which the
        // user can skip.
        GDTPlacement.MAIN.postDelayed(() -> {
            container.removeView(view);
            listener.onADDismissed();
        }, SHOW_MS);
    }
}
