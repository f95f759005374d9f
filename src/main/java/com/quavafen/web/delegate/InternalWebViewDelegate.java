/*
 * Calls run in this order: setContentView finds the web view, applies WebViewHelper's settings and
 * installs a plain WebViewClient. setmHost then adds the "Platform" bridge. lazyLoad loads
 * htmlUrl. The isWeb and fromProduct arguments are not used here.
 */
package com.quavafen.web.delegate;

import android.app.Activity;
import android.view.View;

import com.quavafen.base.bean.ConfigParams;
import com.quavafen.web.R;
import com.quavafen.web.view.WebViewHelper;
import com.quavafen.web.view.X5WebView;
import com.quavafen.web.webinterface.WebInterface;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * A page embedded in another screen (no toolbar, loading page or refresh): the web view alone,
 * loading the configured URL. The JS bridge "Platform" is added once the host activity is known.
 */
public class InternalWebViewDelegate {

    private final ConfigParams configParams;
    private X5WebView mWebView;
    private Activity mHost;

    public InternalWebViewDelegate(ConfigParams configParams) {
        this.configParams = configParams;
    }

    /**
     * contentView is the web view itself or a view holding one with the id web_view.
     */
    public void setContentView(View contentView, boolean isWeb, int fromProduct) {
        // Uses contentView directly when it is the web view. Otherwise the view is looked up by
        // the id web_view.
        mWebView = contentView instanceof X5WebView ? (X5WebView) contentView
                : (X5WebView) contentView.findViewById(R.id.web_view);
        WebViewHelper.setupWebSettings(contentView.getContext(), mWebView);
        // With a WebViewClient set, links the page opens load inside this web view.
        mWebView.setWebViewClient(new WebViewClient());
    }

    public void lazyLoad() {
        // Nothing loads until setContentView has run, and nothing loads while the configured URL
        // is null.
        if (mWebView != null && configParams.getHtmlUrl() != null) {
            // Goes through the analytics SDK's helper instead of calling mWebView.loadUrl
            // directly.
            SensorsDataAutoTrackHelper.loadUrl(mWebView, configParams.getHtmlUrl());
        }
    }

    public void setmHost(Activity host) {
        // The bridge is added only for the first host, and only when the web view already exists.
        // If setmHost runs before setContentView, no bridge is added, and a later call adds none
        // because mHost is already set.
        if (mHost == null && mWebView != null) {
            mWebView.addJavascriptInterface(new WebInterface(host, mWebView, null), "Platform");
        }
        mHost = host;
    }
}
