// Stand-in for the infoc statistics library's config.InfocConfig (renamed package; not served): the
// analytics switch and the report URL. The URL is "<base>infoc/report" where <base> is the app's
// base URL (NetWorkManager.getBaseUrl: the debug-URL setting, else the code's own server URL).
package config;

import android.content.Context;

import com.quavafen.base.net.NetWorkManager;

public class InfocConfig {
    private static final boolean analyticsEnabled = true;

    public static boolean isAnalyticsEnabled() {
        return analyticsEnabled;
    }

    public static String reportUrl(Context context) {
        return NetWorkManager.getBaseUrl(context) + "infoc/report";
    }
}
