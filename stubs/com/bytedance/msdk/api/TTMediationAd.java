// Stand-in for what every GroMore ad object shares: the ad unit id it was made for, whether the
// mediation can fill it (an id of digits; any other id is refused with 40006), and which network
// served it (chosen from the id's digits: 1 Pangle, 3 GDT, 6 Baidu).
package com.bytedance.msdk.api;

import android.os.Handler;
import android.os.Looper;

public abstract class TTMediationAd {
    protected static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int[] NETWORKS = {1, 3, 6};

    protected final String adUnitId;

    protected TTMediationAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    protected AdError refusal() {
        if (adUnitId == null || !adUnitId.matches("\\d+")) {
            return new AdError(40006, "invalid ad unit id: " + adUnitId);
        }
        return null;
    }

    public int getAdNetworkPlatformId() {
        int sum = 0;
        for (char c : adUnitId.toCharArray()) sum += c - '0';
        return NETWORKS[sum % NETWORKS.length];
    }

    public String getAdNetworkRitId() {
        return "rit_" + adUnitId;
    }

    public void destroy() {
    }
}
