/*
 * Pairs a WebView with an int page type, so one call can receive several views and tell which page
 * each one loads; both fields stay changeable after construction.
 */
package com.quavafen.base.bean;

import android.webkit.WebView;

/**
 * A web view handed to IWebService.spiderAllWeb with the page type it loads (0 cart, 1 collection, 2 order, 3 history).
 */
public class SpiderWebBean {
    private int type;
    private WebView webView;

    public SpiderWebBean(int type, WebView webView) {
        this.type = type;
        this.webView = webView;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public WebView getWebView() {
        return webView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }
}
