// Stand-in for GDT's NativeExpressAD: loads express ad views for its placement id.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GDTPlacement;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {

    public interface NativeExpressADListener {
        void onNoAD(AdError adError);

        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }

    private final Context context;
    /**
     * The size is never used in this stub, unlike GDT, which renders express views at it.
     */
    private final ADSize size;
    private final String placementId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String placementId, NativeExpressADListener listener) {
        this.context = context;
        this.size = size;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAD(final int count) {
        final AdError refused = GDTPlacement.refusal(placementId);
        GDTPlacement.MAIN.post(() -> {
            if (refused != null) {
                listener.onNoAD(refused);
                return;
            }
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) views.add(new NativeExpressADView(context, placementId, listener));
            listener.onADLoaded(views);
        });
    }
}
