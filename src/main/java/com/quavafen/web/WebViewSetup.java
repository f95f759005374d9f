/*
 * apply() sets the window's hardware acceleration flag, turns on cookies, allows third-party
 * cookies for this web view, and fixes the text zoom. CookieManager is one instance for the whole
 * process, so setAcceptCookie affects every web view, not only this one.
 */
package com.quavafen.web;

import android.app.Activity;
import android.view.WindowManager;

import com.quavafen.web.view.X5WebView;
import com.tencent.smtt.sdk.CookieManager;

/**
 * Settings of a page's window and web view that the helper's settings leave out: hardware
 * acceleration, cookies (also third-party ones, which login pages need) and text at its own size.
 */
public class WebViewSetup {

    private final Activity mActivity;
    private final X5WebView mWebView;

    public WebViewSetup(Activity activity, X5WebView webView) {
        mActivity = activity;
        mWebView = webView;
    }

    public void apply() {
        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        // A zoom of 100 keeps the system font size setting from scaling the page's text.
        mWebView.getSettings().setTextZoom(100);
    }
}
