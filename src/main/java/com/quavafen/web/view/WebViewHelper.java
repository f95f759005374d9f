/*
 * Static helpers for configuring, driving and tearing down both system and X5 web views, most of
 * them overloaded per engine. setupWebSettings turns on script, storage, caching and file access,
 * points the database at an app-private directory, and ends by calling removeUnsafeJsInterfaces.
 * postJsonData wraps a payload in a fixed envelope before posting it, and destroyWebView detaches
 * and destroys a view. The remaining helpers hand non-web links to other apps, run script, and
 * start a WeChat mini program; no state is kept between calls.
 */
package com.quavafen.web.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.base.consts.AppInfoConst;
import com.quavafen.base.utils.TestUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

/**
 * 创建内嵌网页浏览器的帮助方法
 */
public class WebViewHelper {

    /**
     * 初始化基本设置
     * @param context
     * @param webView
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void setupWebSettings(Context context, WebView webView) {
        // A null view returns at once; null settings return only after the debug flag and chrome
        // client have been set.
        if(webView == null)
            return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Debugging is a process-wide static flag tied to TestUtil.isDebugMode, applied only
            // on API 19 or higher.
            WebView.setWebContentsDebuggingEnabled(TestUtil.isDebugMode());
        }

        webView.setWebChromeClient(new WebChromeClient());

        WebSettings receiveWebSettings = webView.getSettings();
        if(receiveWebSettings == null)
            return;

        receiveWebSettings.setJavaScriptEnabled(true);
        receiveWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        receiveWebSettings.setAppCacheEnabled(true);
        receiveWebSettings.setDomStorageEnabled(true);
        receiveWebSettings.setUseWideViewPort(true);
        receiveWebSettings.setLoadWithOverviewMode(true);

        receiveWebSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 mixed content uses compatibility mode and content access is allowed;
            // older versions keep their defaults.
            receiveWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            receiveWebSettings.setAllowContentAccess(true);
        }
        receiveWebSettings.setSupportZoom(true);
        receiveWebSettings.setAllowFileAccess(true);
        receiveWebSettings.setLoadsImagesAutomatically(true);

        receiveWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        receiveWebSettings.setDatabaseEnabled(true);
        // getDir returns an app-private directory named database, creating it if needed.
        receiveWebSettings.setDatabasePath(context.getDir("database", Context.MODE_PRIVATE).getPath());

        receiveWebSettings.setGeolocationEnabled(true);

        removeUnsafeJsInterfaces(webView);
    }

    /**
     * 设置基本信息
     * @param webView
     */
    public static void setupWebSettings(Context context, com.tencent.smtt.sdk.WebView webView) {
        if(webView == null)
            return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(TestUtil.isDebugMode());
        }

        webView.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient());

        com.tencent.smtt.sdk.WebSettings receiveWebSettings = webView.getSettings();
        if(receiveWebSettings == null)
            return;

        receiveWebSettings.setJavaScriptEnabled(true);
        receiveWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        receiveWebSettings.setAppCacheEnabled(true);
        receiveWebSettings.setDomStorageEnabled(true);
        receiveWebSettings.setUseWideViewPort(true);
        receiveWebSettings.setLoadWithOverviewMode(true);
        receiveWebSettings.setSupportZoom(true);
        receiveWebSettings.setAllowFileAccess(true);
        receiveWebSettings.setLoadsImagesAutomatically(true);

        receiveWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        receiveWebSettings.setDatabaseEnabled(true);
        receiveWebSettings.setDatabasePath(context.getDir("database", Context.MODE_PRIVATE).getPath());

        receiveWebSettings.setGeolocationEnabled(true);

        removeUnsafeJsInterfaces(webView);
    }

    /**
     * 移除漏洞接口
     * @param webView
     */
    public static void removeUnsafeJsInterfaces(WebView webView) {
        if(webView == null)
            return;

        // Only below API 17 are the three named objects removed; on newer versions the method does
        // nothing.
        if (Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
    }

    /**
     * 移除漏洞接口
     * @param webView
     */
    public static void removeUnsafeJsInterfaces(com.tencent.smtt.sdk.WebView webView) {
        if(webView == null)
            return;

        if (Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
    }

    /**
     * 非http(s)链接交给外部应用打开
     * @param context
     * @param url
     * @return
     */
    public static boolean openExternalLink(Context context, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }

        // Any failure to start an activity, such as no app handling the scheme, is swallowed, and
        // the method still returns true.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
        }

        return true;
    }

    /**
     * 发送数据
     * @param requestUrl
     * @param params
     */
    public static void postJsonData(WebView webView, String requestUrl, JSONObject params) {
        // Envelope sent as the body: params {"a":1} becomes
        // {"handle":0,"shandle":0,"data":{"a":1}}, and a null params leaves out data.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("handle", 0);
            jsonObject.put("shandle",0);
            jsonObject.put("data", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The JSON text is encoded as UTF-8 bytes and posted through
        // SensorsDataAutoTrackHelper.postUrl with the view and URL.
        SensorsDataAutoTrackHelper.postUrl(webView,requestUrl, EncodingUtils.getBytes(jsonObject.toString(), "UTF-8"));
    }

    /**
     * 发送数据
     * @param requestUrl
     * @param params
     */
    public static void postJsonData(com.tencent.smtt.sdk.WebView webView, String requestUrl, JSONObject params) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("handle", 0);
            jsonObject.put("shandle",0);
            jsonObject.put("data", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.postUrl(webView,requestUrl, EncodingUtils.getBytes(jsonObject.toString(), "UTF-8"));
    }

    /**
     * 销毁WebView
     * @param oldWebView
     */
    public static void destroyWebView(WebView oldWebView) {
        if(oldWebView != null) {
            // From API 15 the view is first removed from its parent, if it has one, then its
            // children are cleared and it is destroyed; it must not be used afterwards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewGroup viewGroup = (ViewGroup) oldWebView.getParent();
                if(viewGroup != null) {
                    viewGroup.removeView(oldWebView);
                }
            }

            oldWebView.removeAllViews();
            oldWebView.destroy();
        }
    }

    /**
     * 销毁WebView
     * @param oldWebView
     */
    public static void destroyWebView(com.tencent.smtt.sdk.WebView oldWebView) {
        if(oldWebView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewGroup viewGroup = (ViewGroup) oldWebView.getParent();
                if(viewGroup != null) {
                    viewGroup.removeView(oldWebView);
                }
            }

            oldWebView.removeAllViews();
            oldWebView.destroy();
        }
    }

    /**
     * 执行js，结果交给callback（可为空）
     */
    public static void evaluateJs(com.tencent.smtt.sdk.WebView webView, String script,
                                  com.tencent.smtt.sdk.ValueCallback<String> callback) {
        // A null view, a null script or a script of only whitespace is ignored; the callback may
        // be null.
        if (webView == null || script == null || script.trim().isEmpty()) {
            return;
        }
        webView.evaluateJavascript(script, callback);
    }

    /**
     * 打开微信小程序：sourceId 为小程序原始id，miniType 0 正式版、1 开发版、2 体验版
     */
    public static void launchMiniProgram(Context context, String sourceId, String path, int miniType) {
        // The request carries the mini program id, its page path and the type number exactly as
        // given, with no range check.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = sourceId;
        req.path = path;
        req.miniprogramType = miniType;
        // The API object uses AppInfoConst.WX_APPID and is created anew on each call; the result
        // of sendReq is not read.
        WXAPIFactory.createWXAPI(context, AppInfoConst.WX_APPID).sendReq(req);
    }
}
