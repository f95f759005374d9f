// Stand-in for the maker's ad SDK JS-bridge base com.obraren.sceneadsdk.base.common
// .BaseWebInterface (not served): holds the context and, weakly, the web view it serves.
package com.obraren.sceneadsdk.base.common;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class BaseWebInterface {
    protected Context mContext;
    protected WeakReference<WebView> webViewReference;
    protected IWebLoadListener loadListener;

    public BaseWebInterface(Context context, WebView webView, IWebLoadListener listener) {
        mContext = context;
        webViewReference = new WeakReference<>(webView);
        loadListener = listener;
    }

    public void destroy() {
        webViewReference.clear();
        loadListener = null;
    }
}
