// Stand-in for the infoc statistics library's config.InfocConfig (renamed package; not served): the
// analytics switch and the report URL. The URL is "<base>infoc/report" where <base> is the app's
// base-URL setting (the debug URL, prefs file/key "key_debug_url"), else this machine.
package config;

import android.content.Context;

public class InfocConfig {
    private static final boolean analyticsEnabled = true;

    public static boolean isAnalyticsEnabled() {
        return analyticsEnabled;
    }

    public static String reportUrl(Context context) {
        String base = context.getSharedPreferences("key_debug_url", 0).getString("key_debug_url", null);
        if (base == null || base.trim().isEmpty()) {
            base = "http://127.0.0.1/";
        }
        return (base.endsWith("/") ? base : base + "/") + "infoc/report";
    }
}
