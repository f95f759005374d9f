// Stand-in for the infoc statistics library's util.InfocPrefs (renamed package; not served): longs kept
// in the "infoc" prefs of the client's context; a missing key (or no context yet) reads 0.
package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cm.base.infoc.base.InfocClient;

public class InfocPrefs {

    private static SharedPreferences prefs() {
        Context context = InfocClient.getInstance().context;
        return context == null ? null : context.getSharedPreferences("infoc", Context.MODE_PRIVATE);
    }

    public static long getLong(String key) {
        SharedPreferences prefs = prefs();
        return prefs == null ? 0L : prefs.getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putLong(key, value).apply();
        }
    }
}
