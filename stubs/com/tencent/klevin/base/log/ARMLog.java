// Stand-in for the Klevin ad SDK's logger com.tencent.klevin.base.log.ARMLog (not served).
package com.tencent.klevin.base.log;

import android.util.Log;

public class ARMLog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
