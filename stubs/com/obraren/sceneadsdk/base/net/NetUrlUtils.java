// Stand-in for the maker SDK's com.obraren.sceneadsdk.base.net.NetUrlUtils (not served): builds
// "<host><service><path>" URLs. The host is the app's base URL (NetWorkManager.getBaseUrl: the
// debug-URL setting, else the code's own server URL), so the SDK's requests go to the same server
// as the app's own.
package com.obraren.sceneadsdk.base.net;

import com.quavafen.base.net.NetWorkManager;
import com.quavafen.base.utils.ContextUtil;

public class NetUrlUtils {

    public static String getHost() {
        return NetWorkManager.getBaseUrl(ContextUtil.get().getContext());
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
