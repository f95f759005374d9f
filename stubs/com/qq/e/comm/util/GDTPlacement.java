// Stand-in helper shared by the GDT ad objects: whether GDT can fill a placement id (an id of digits;
// any other id gets error 5004, no ad), and the eCPM level it bids for it (from the id's digits).
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;

public final class GDTPlacement {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private GDTPlacement() {
    }

    public static AdError refusal(String placementId) {
        if (placementId == null || !placementId.matches("\\d+")) {
            return new AdError(5004, "no ad for placement " + placementId);
        }
        return null;
    }

    public static String ecpmLevel(String placementId) {
        int sum = 0;
        for (char c : placementId.toCharArray()) sum += c - '0';
        return String.valueOf(sum * 10);
    }
}
