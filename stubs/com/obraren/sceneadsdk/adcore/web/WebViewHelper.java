// Stand-in for the maker's ad SDK com.obraren.sceneadsdk.adcore.web.WebViewHelper (not served),
// with the members the app-offer bridge calls: builds a JS call and runs it in the page.
package com.obraren.sceneadsdk.adcore.web;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

public class WebViewHelper {
    /** "javascript:f()" with args → "javascript:f('a','b')", each argument quoted as a JS string. */
    public static String buildJs(String function, Object... args) {
        String name = function.endsWith("()") ? function.substring(0, function.length() - 2) : function;
        StringBuilder js = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                js.append(',');
            }
            js.append(JSONObject.quote(String.valueOf(args[i])));
        }
        return js.append(')').toString();
    }

    public static void loadJs(WebView webView, String js) {
        new Handler(Looper.getMainLooper()).post(() -> webView.loadUrl(js));
    }
}
