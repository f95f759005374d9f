// Stand-in for the maker SDK's com.obraren.sceneadsdk.base.net.NetUrlUtils (not served): builds
// "<host><service><path>" URLs. The host is the app's base-URL setting (the debug URL that
// PreferenceUtils.getDebugUrl reads, prefs file/key "key_debug_url"), so the SDK's requests go to the
// same server as the app's own; with no setting it is this machine.
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import com.quavafen.base.utils.ContextUtil;

public class NetUrlUtils {
    private static final String KEY_DEBUG_URL = "key_debug_url";
    private static final String DEFAULT_HOST = "http://127.0.0.1/";

    public static String getHost() {
        String host = null;
        Context context = ContextUtil.get().getContext();
        if (context != null) {
            host = context.getSharedPreferences(KEY_DEBUG_URL, 0).getString(KEY_DEBUG_URL, null);
        }
        if (host == null || host.trim().isEmpty()) {
            host = DEFAULT_HOST;
        }
        return host.endsWith("/") ? host : host + "/";
    }

    public static String buildUrl(String host, String funName, String path) {
        StringBuilder url = new StringBuilder(host);
        if (url.length() > 0 && url.charAt(url.length() - 1) != '/') {
            url.append('/');
        }
        url.append(funName == null ? "" : funName);
        if (path != null && !path.isEmpty()) {
            if (!path.startsWith("/")) {
                url.append('/');
            }
            url.append(path);
        }
        return url.toString();
    }
}
