// Stand-in helper shared by the Klevin ad objects: Klevin fills placement ids of four digits or
// more; a shorter id is refused with error 2002 (unknown placement). Answers come on the main thread.
package com.tencent.klevin.ads.ad;

import android.os.Handler;
import android.os.Looper;

final class KlevinPlacement {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final int ERROR_UNKNOWN_PLACEMENT = 2002;

    private KlevinPlacement() {
    }

    static String refusal(long posId) {
        return posId >= 1000 ? null : "unknown placement " + posId;
    }
}
