// Stand-in for the infoc statistics library's util.InfocLog (renamed package; not served).
package util;

import android.util.Log;

public class InfocLog {
    private static final String TAG = "infoc";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void exception(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
