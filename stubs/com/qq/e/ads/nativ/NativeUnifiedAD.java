// Stand-in for GDT's NativeUnifiedAD: loads self-render ads for its placement id.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GDTPlacement;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final String placementId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String placementId, NativeADUnifiedListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadData(final int count) {
        final AdError refused = GDTPlacement.refusal(placementId);
        GDTPlacement.MAIN.post(() -> {
            if (refused != null) {
                listener.onNoAD(refused);
                return;
            }
            List<NativeUnifiedADData> list = new ArrayList<>();
            // GDT fetches ads from its servers; this stub builds exactly max(1, count) local ads
            // instead.
            for (int i = 0; i < Math.max(1, count); i++) list.add(new NativeUnifiedADData(placementId, i));
            listener.onADLoaded(list);
        });
    }
}
