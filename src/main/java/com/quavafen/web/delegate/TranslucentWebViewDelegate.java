/*
 * Hosts one configured web page inside an Activity, using an X5 WebView with a loading/error
 * overlay, a toolbar, pull-to-refresh and JavaScript bridges. The constructor stores the Activity,
 * and setContentView does the rest: it binds views from the supplied root, checks the URL, styles
 * the toolbar, subscribes to bus events, builds the WebView clients and the timeout handler, and
 * then loads the page. loadUrl, the timeout runnable, onReceivedError and onProgressChanged share
 * the loadSuccess, hasError and timeout flags. Those flags decide when the error page replaces the
 * WebView and whether back presses go to page JavaScript. Named messages are registered with
 * MessageBroadcaster by hash and come back through handlerWebCallback, which turns them into
 * handleMessage JavaScript calls.
 */
package com.quavafen.web.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.base.base.BaseClickListener;
import com.quavafen.base.base.BaseFeedAdLayout;
import com.quavafen.base.bean.ConfigParams;
import com.quavafen.base.bus.LiveDataBus;
import com.quavafen.base.callback.GpsResultListener;
import com.quavafen.base.callback.MallCallback;
import com.quavafen.base.permissions.PermissionsListener;
import com.quavafen.base.permissions.PermissionsUtils;
import com.quavafen.base.provider.IAdverService;
import com.quavafen.base.utils.ARouterUtils;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.FileUtil;
import com.quavafen.base.utils.GpsLocationManager;
import com.quavafen.base.utils.Machine;
import com.quavafen.base.utils.StatusBarUtil;
import com.quavafen.base.utils.TestUtil;
import com.quavafen.base.utils.ThreadUtils;
import com.quavafen.base.widge.CommonWebToolbar;
import com.quavafen.base.widge.NoDataView;
import com.quavafen.web.R;
import com.quavafen.web.BearWebPageHost;
import com.quavafen.web.FileChooserChromeClient;
import com.quavafen.web.JsCallFormatter;
import com.quavafen.web.WebPageHost;
import com.quavafen.web.view.WebViewHelper;
import com.quavafen.web.view.WebScrollListener;
import com.quavafen.web.view.X5WebView;
import com.quavafen.web.webinterface.WebInterface;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;

import app.broadcast.MessageBroadcaster;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements several host interfaces at once; many of their callbacks are empty here. The working
 * paths are page loading, toolbar styling, lifecycle and back-press forwarding to JavaScript,
 * named messaging and the feed ad overlay.
 */
public class TranslucentWebViewDelegate implements WebPageHost, BearWebPageHost, WebPageDelegate
        , FileChooserChromeClient.FileChooserCallback {

    /**
     * Template that JsCallFormatter.fillCallArgs fills with a message name and payload; the result
     * is loaded as a javascript: URL by callBackJsMethod.
     */
    public final static String CALLBACK_JS_HANDLE_MESSAGE = "javascript:handleMessage()";
    /**
     * Null until setContentView binds it, and null again after onDestroy. Most methods check it
     * for that reason.
     */
    private X5WebView mWebView;
    private SmartRefreshLayout smartRefreshLayout;
    private WebInterface webInterface;
    private Activity mHost;
    private CommonWebToolbar mToolbar;
    private RelativeLayout mWebRoot;
    private PermissionsUtils permissionsUtils;
    private BaseFeedAdLayout mFeedAdLayout;
    private BaseClickListener mClickListener;
    private PermissionsListener mPermissionsListener;
    private GpsResultListener mGpsResultListener;
    /**
     * Set when the user is sent to the system location settings, so that onResume retries the
     * location request on return.
     */
    private boolean isResumeLocation;
    private Handler mHandler;
    /**
     * Timeout in milliseconds (30 * 1000 = 30000) before a load that has not reached 100% progress
     * is treated as failed.
     */
    private static final int LOAD_TIME_OUT = 30 * 1000;
    private Runnable mTimeoutRunnable;
    /**
     * Set false when a load starts and true only when progress reaches 100 without an error.
     */
    private boolean loadSuccess;
    /**
     * Set by mTimeoutRunnable; onProgressChanged consumes it, turning a late finish into an error.
     */
    private boolean timeout;
    private FrameLayout mAdContainer;
    private NoDataView mNoDataView;
    /**
     * Set only by close(). From then on handlerWebCallback drops every message, so no JavaScript
     * runs on a finishing page.
     */
    private boolean mIsDestory;
    private ServiceConnection mStepService;
    /**
     * Header map for GET loads, reused across loads and cleared at the start of each one.
     */
    private HashMap<String, String> mDatas = new HashMap<>();
    private ValueCallback<Uri> mUploadMsg;
    private ValueCallback<Uri[]> mUploadMsg5Plus;
    /**
     * Becomes true the first time progress reaches 100, whether or not that load failed.
     */
    public boolean hasInit;
    /**
     * JavaScript call made on pull-to-refresh instead of reloading the page.
     */
    private final static String JS_RELOAD_METHOD_NAME = "javascript:reloadXML()";
    /**
     * Reset by loadUrl. Set by onReceivedError, the timeout, a failed network check or a missing
     * WebView. It is read when progress hits 100 and by takeOverBackPress.
     */
    private boolean hasError = false;
    private ConfigParams configParams;
    /**
     * Registered message names, created lazily. Duplicates are kept, and each copy triggers its
     * own JavaScript call.
     */
    private ArrayList<String> mRegisterMessages = null;
    private Handler handlerWebCallback;
    /**
     * Filled once from the first loaded URL and reused as the Referer for later payment loads.
     */
    private String mReferer;
    /**
     * Must be assigned before setUpWebView, because WebInterface receives it when it is
     * constructed.
     */
    private int mFromProduct;
    private Map<String, Observer> msgObservers;

    public TranslucentWebViewDelegate(Context context, ConfigParams configParams) {
        // Only an Activity is accepted, because the delegate starts activities, finishes the page
        // and casts the host to LifecycleOwner for bus observers.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("context must be extend Activity");
        }

        initData((Activity) context);
        // The one-argument constructor leaves configParams null. In that case setConfigParams must
        // run before setContentView, which dereferences it right away.
        this.configParams = configParams;
    }

    public TranslucentWebViewDelegate(Context context) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("context must be extend Activity");
        }
        initData((Activity) context);
    }

    public ConfigParams getConfigParams() {
        return configParams;
    }

    private void initData(Activity activity) {
        mHost = activity;
    }

    /**
     * With GPS enabled, it requests a location and clears isResumeLocation. With GPS disabled and
     * isShowSettings true, it opens the location settings and sets the flag. With GPS disabled and
     * isShowSettings false, the flag is left as it is, so a resume from settings without enabling
     * GPS keeps retrying on each later onResume without reopening the settings.
     */
    private void appLocationManager(boolean isShowSettings) {
        GpsLocationManager gpsLocationManager = GpsLocationManager.getInstance();
        gpsLocationManager.setListener(mGpsResultListener);
        boolean enable = gpsLocationManager.checkEnabled();
        if (enable) {
            gpsLocationManager.onRequestLocation();
            isResumeLocation = false;
        } else {
            if (isShowSettings) {
                isResumeLocation = true;
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mHost.startActivity(intent);
            }
        }
    }

    @Override
    public void setUpWebView() {

        // The chrome client turns progress callbacks into overlay changes. It is the only place
        // where a load is finally judged a success or a failure.
        FileChooserChromeClient client = new FileChooserChromeClient(mHost) {

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);

                // A timeout that fired earlier becomes an error at this point. Example: a page
                // still loading at 30 s sets timeout; when progress later reaches 100, the error
                // page is shown even though the content arrived.
                if (newProgress >= 100) {
                    if (timeout) {
                        timeout = false;
                        hasError = true;
                    }

                    // The loading overlay is hidden first, which makes the WebView visible;
                    // showErrorPage below hides it again on failure.
                    hideLoadingPage();

                    if (!hasError) {
                        loadSuccess = true;
                    } else {
                        loadSuccess = false;
                        hasError = true;
                        showErrorPage();
                    }

                    // The pending timeout is cancelled once progress reaches 100, so a finished
                    // page is not flagged later.
                    if (mHandler != null && mTimeoutRunnable != null) {
                        mHandler.removeCallbacks(mTimeoutRunnable);
                    }
                    hasInit = true;
                } else {
                    // The network is checked on every progress tick below 100, so an offline
                    // device shows the error page at once instead of waiting for the timeout.
                    if (!Machine.isNetworkOK(mHost.getApplicationContext())) {
                        hasError = true;
                        showErrorPage();
                    }
                }
            }
        };

        WebViewClient client1 = new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView webView, com.tencent.smtt.export.external.interfaces.SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // The SSL handler is cancelled, so a resource with a certificate error is never
                // loaded.
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedError(WebView webView,
                                        WebResourceRequest webResourceRequest,
                                        WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Only the flag is set here; the error page appears when onProgressChanged reaches
                // 100.
                hasError = true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Navigation decisions are delegated to handle(); returning true stops the WebView
                // from loading the URL itself.
                return handle(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                // The last path segment is used as a file name under FileUtil.SDCARD_PATH.
                // Example: ".../res/icon.png" is looked up at SDCARD_PATH + "icon.png".
                if (url.contains("//whaleimg")) {
                    try {
                        String[] array = url.split("/");
                        String name = array[array.length - 1];
                        String path = FileUtil.SDCARD_PATH + name;
                        File file = new File(path.trim());
                        //本地查找
                        if (file.exists()) {
                            FileInputStream inputStream = new FileInputStream(file);
                            return new WebResourceResponse("image/png", "UTF-8", inputStream);
                        } else {
                            // On a local miss, the marker prefix is rewritten to the CDN host and
                            // the file is fetched through Glide's disk cache. submit().get()
                            // blocks the calling thread until the download completes. The response
                            // is always typed image/png, whatever the file really is.
                            url =url. replace("//whaleimg", "https://img.cdn.example");
                            File fileCache = Glide.with(ContextUtil.get().getContext()).downloadOnly().load(url)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA).submit().get();
                            FileInputStream fileInputStream = new FileInputStream(fileCache);
                            return new WebResourceResponse("image/png", "UTF-8", fileInputStream);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (url.endsWith("files/common/javascripts/vendor.js")) {
                    // vendor.js is served from the app's assets under its bare file name. If the
                    // asset cannot be opened, the request goes to the network.
                    try {
                        String[] array = url.split("/");
                        String name = array[array.length - 1];
                        InputStream stream = mHost.getAssets().open(name);
                        return new WebResourceResponse("text/javascript", "UTF-8", stream);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (url.endsWith(".gif")) {
                    // GIFs are first looked up locally by file name, using the same path rule as
                    // the image branch.
                    try {
                        String[] array = url.split("/");
                        String name = array[array.length - 1];
                        String path = FileUtil.SDCARD_PATH + name;
                        File file = new File(path.trim());
                        //本地查找
                        if (file.exists()) {
                            FileInputStream inputStream = new FileInputStream(file);
                            return new WebResourceResponse("image/gif", "UTF-8", inputStream);
                        } else {
                            // On a miss, the network response from super is returned. Meanwhile
                            // Glide downloads the file and copies it to the local path, so the
                            // next request for the same name is served from disk.
                            WebResourceResponse webResourceResponse = super.shouldInterceptRequest(webView, url);
                            File fileCache = Glide.with(ContextUtil.get().getContext()).downloadOnly().load(url)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA).submit().get();
                            FileUtil.copyToFile(new FileInputStream(fileCache), new File(path));
                            return webResourceResponse;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.shouldInterceptRequest(webView, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                // Mirrors the string overload above for the WebResourceRequest form of the
                // callback, with the same three URL rules and fallbacks.
                String url = webResourceRequest.getUrl().toString();
                if (url.contains("//whaleimg")) {
                    try {
                        String[] array = url.split("/");
                        String name = array[array.length - 1];
                        String path = FileUtil.SDCARD_PATH + name;
                        File file = new File(path.trim());
                        //本地查找
                        Log.d("WebDelegate", "shouldInterceptRequest : " + url + "," + file.exists());
                        if (file.exists()) {
                            FileInputStream inputStream = new FileInputStream(file);
                            return new WebResourceResponse("image/png", "UTF-8", inputStream);
                        } else {
                            // The rewritten URL goes into a separate variable, so the original url
                            // stays unchanged for the log line above.
                            String replace = url.replace("//whaleimg", "https://img.cdn.example");
                            File fileCache = Glide.with(ContextUtil.get().getContext()).downloadOnly().load(replace)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA).submit().get();
                            FileInputStream fileInputStream = new FileInputStream(fileCache);
                            return new WebResourceResponse("image/png", "UTF-8", fileInputStream);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (url.endsWith("files/common/javascripts/vendor.js")) {
                    try {
                        String[] array = url.split("/");
                        String name = array[array.length - 1];
                        InputStream stream = mHost.getAssets().open(name);
                        return new WebResourceResponse("text/javascript", "UTF-8", stream);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (url.endsWith(".gif")) {
                    try {
                        String[] array = url.split("/");
                        String name = array[array.length - 1];
                        String path = FileUtil.SDCARD_PATH + name;
                        File file = new File(path.trim());
                        //本地查找
                        if (file.exists()) {
                            FileInputStream inputStream = new FileInputStream(file);
                            return new WebResourceResponse("image/gif", "UTF-8", inputStream);
                        } else {
                            // As in the string overload, the live response is returned while the
                            // GIF is copied to disk for later requests.
                            WebResourceResponse webResourceResponse = super.shouldInterceptRequest(webView, webResourceRequest);
                            File fileCache = Glide.with(ContextUtil.get().getContext()).downloadOnly().load(url)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA).submit().get();
                            FileUtil.copyToFile(new FileInputStream(fileCache), new File(path));
                            return webResourceResponse;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return super.shouldInterceptRequest(webView, webResourceRequest);
            }
        };

        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // WebInterface holds this delegate as its page host, and page JavaScript reaches it as
        // "Platform". Later JavaScript callbacks depend on it, which is why loadUrl refuses to run
        // while it is null.
        webInterface = new WebInterface(mHost, mWebView, this, mFromProduct);
        mWebView.addJavascriptInterface(webInterface, "Platform");


        WebViewHelper.setupWebSettings(mHost.getApplicationContext(), mWebView);

        mWebView.setWebChromeClient(client);
        mWebView.setWebViewClient(client1);

        // 透明
        mWebView.setBackgroundColor(Color.parseColor("#00000000"));

        // The refresh layout is attached to the WebView with refresh and load-more disabled.
        // enablePullToRefresh turns refresh on later, and a refresh then calls reloadXML in the
        // page rather than reloading the URL.
        mWebView.setmSwipeLayout(smartRefreshLayout);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                //刷新回调
                if (webInterface != null) {
                    webInterface.invokeJs(JS_RELOAD_METHOD_NAME);
                }
            }
        });

        // Scroll offsets fade the toolbar only in immersive title-bar mode; otherwise scrolling
        // has no toolbar effect.
        mWebView.setOnScrollChangedCallback(new WebScrollListener() {
            @Override
            public void onWebScrolled(int dx) {
                if (configParams.isTitleBarImmerse()) {
                    mToolbar.alphaToolbar(dx, getActivity());
                }
            }
        });

        msgObservers = new HashMap<>();

        // The arguments are url, user agent, content disposition, mimetype and length. URLs ending
        // in ".apk" are handed to an ACTION_VIEW intent. Other URLs containing "http" go to
        // webInterface.downloadFile, with a file name guessed from the URL, disposition and
        // mimetype. Anything else is ignored.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                if (s.endsWith(".apk")) {
                    Uri uri = Uri.parse(s);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mHost.startActivity(intent);
                } else {
                    if (s.contains("http")) {
                        //执行下载的请求
                        if (webInterface != null) {
                            webInterface.downloadFile(s, android.webkit.URLUtil.guessFileName(s, s2, s3));
                        }
                    }
                }
            }
        });
    }

    public boolean handle(WebView mWebView, String url) {
        if (url.contains("shengdianhua://")) {
            return true;
        } else if (!url.startsWith("http")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                mHost.startActivity(intent);
                // URLs containing "tbopen" also trigger a back press on the host after being
                // handed off.
                if (url.contains("tbopen")) {
                    mHost.onBackPressed();
                }
            } catch (Exception e) {
            }
            return true;
        }
        return false;
    }



    /**
     * The order matters. Views are bound first, the empty-URL check may finish early, mFromProduct
     * is set before setUpWebView builds WebInterface, and initHandleAndRunnable runs before
     * loadUrl so the first load gets its timeout.
     */
    @Override
    public void setContentView(View rootView, boolean newGuyTabStyle, int fromProduct) {
        // The root layout must contain these ids with these view types, or the casts and later
        // calls fail.
        mWebRoot = (RelativeLayout) rootView.findViewById(R.id.web_root);
        mWebView = (X5WebView) rootView.findViewById(R.id.web_view);
        smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_layout);
        mAdContainer = rootView.findViewById(R.id.ad_container);
        mToolbar = rootView.findViewById(R.id.toolbar);
        mToolbar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (mHost != null) {
                    mHost.onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mNoDataView = rootView.findViewById(R.id.no_data_view);
        mNoDataView.setVisibility(View.GONE);
        // Retry on the error overlay reloads the configured URL from scratch, which resets the
        // flags and the timeout.
        mNoDataView.setmListener(new NoDataView.OnRetryListener() {
            @Override
            public void onReload() {
                //刷新
                loadUrl(configParams.getHtmlUrl());
            }
        });

        // An empty URL finishes the Activity and returns before the WebView is set up.
        // webInterface then stays null, and any later loadUrl takes its fallback branch.
        if (TextUtils.isEmpty(configParams.getHtmlUrl())) {
            Logger.e("webView", "网页链接为空！");
            mHost.finish();
            return;
        }

        handleToolbarTitle();
        setUpReloadWhenLogin();
        mFromProduct = fromProduct;
        setUpWebView();
        initHandleAndRunnable();

        // Both branches load the same URL; the tab style changes only the toolbar.
        if (newGuyTabStyle) {
            mToolbar.setTabWebStyle();
            loadUrl(configParams.getHtmlUrl());
        } else {
            loadUrl(configParams.getHtmlUrl());
        }
    }

    /**
     * Every observer is bound to the Activity's lifecycle through LiveDataBus, so it stops
     * delivering once the Activity is destroyed. The login, logout and member events all reload
     * the configured URL when the WebView still exists.
     */
    private void setUpReloadWhenLogin() {
        LiveDataBus.get().with("login_success").observe(((LifecycleOwner) getActivity()), new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object object) {
                if (mWebView != null) {
                    loadUrl(configParams.getHtmlUrl());
                }

                // A cached share link from the page is replayed after login so the pending share
                // can continue.
                if (webInterface != null && !TextUtils.isEmpty(webInterface.shareLinkCache)) {
                    webInterface.invokeJs(webInterface.shareLinkCache);
                }
            }
        });

        LiveDataBus.get().with("logout_success").observe(((LifecycleOwner) getActivity()), new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object object) {
                if (mWebView != null) {
                    loadUrl(configParams.getHtmlUrl());
                }
            }
        });

        LiveDataBus.get().with("freshMember").observe(((LifecycleOwner) getActivity()), new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object object) {
                if (mWebView != null) {
                    loadUrl(configParams.getHtmlUrl());
                }
            }
        });

        // This subscription exists only if isReloadWhenAddCoin is true when setContentView runs;
        // changing the flag later has no effect.
        if (configParams.isReloadWhenAddCoin()) {
            LiveDataBus.get().with("taskSuccess").observe(((LifecycleOwner) getActivity()), new Observer<Object>() {
                @Override
                public void onChanged(@Nullable Object object) {
                    if (mWebView != null) {
                        loadUrl(configParams.getHtmlUrl());
                    }
                }
            });
        }

        LiveDataBus.get().with("sdhWxAuthSuccess").observe(((LifecycleOwner) getActivity()), new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object object) {
                // Work is posted to the UI thread. It replays the cached share title, reports
                // success to the page's login callback and then reloads the page, in that order.
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (webInterface != null && !TextUtils.isEmpty(webInterface.shareTitleCache)) {
                            webInterface.invokeJs(webInterface.shareTitleCache);
                        }

                        //执行登录回调js
                        if (webInterface != null && !TextUtils.isEmpty(webInterface.loginCallbackData)) {
                            webInterface.invokeJsWithValue(webInterface.loginCallbackData, true);
                        }

                        reload();
                    }
                });
            }
        });

        LiveDataBus.get().with("sdhWxAuthFail").observe(((LifecycleOwner) getActivity()), new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object object) {
                // On failure, the cached share image call is replayed and the bus event object is
                // passed to the login callback as its value.
                if (webInterface != null && !TextUtils.isEmpty(webInterface.shareImageCache)) {
                    webInterface.invokeJs(webInterface.shareImageCache);
                }

                //执行登录回调js
                if (webInterface != null && !TextUtils.isEmpty(webInterface.loginCallbackData)) {
                    webInterface.invokeJsWithValue(webInterface.loginCallbackData, object);
                }
            }
        });

        // 微信分享成功js回调
        LiveDataBus.get().with("sdhWxShareSuccess").observe(((LifecycleOwner) getActivity()), new Observer<Object>() {
            @Override
            public void onChanged(Object object) {
                // When the page marked the share as rewarded, a reward dialog is shown before the
                // share callback receives true.
                if (webInterface != null && webInterface.hasReward) {
                    ARouterUtils.newAdService().showRewardDialog4UUID(mHost, mWebView, 2);
                }
                if (webInterface != null && !TextUtils.isEmpty(webInterface.shareCallbackJs)) {
                    webInterface.invokeJsWithValue(webInterface.shareCallbackJs, true);
                }
            }
        });
        // 微信分享失败js回调
        LiveDataBus.get().with("sdhWxShareFailed").observe(((LifecycleOwner) getActivity()), new Observer<Object>() {
            @Override
            public void onChanged(Object object) {
                // The share callback receives false; no reward dialog is shown on failure.
                if (webInterface != null && !TextUtils.isEmpty(webInterface.shareCallbackJs)) {
                    webInterface.invokeJsWithValue(webInterface.shareCallbackJs, false);
                }
            }
        });
    }

    /**
     * The toolbar is shown only when both isShowToolbar and isShowToolBar are true. Immersive mode
     * pads it under a transparent status bar. Normal mode lays it out above the refresh layout
     * with a white background and a black back icon.
     */
    private void handleToolbarTitle() {
        if (configParams.isShowToolbar() && configParams.isShowToolBar()) {
            mToolbar.setVisibility(View.VISIBLE);
            mToolbar.showTitle(configParams.isShowTitle());
            if (!TextUtils.isEmpty(configParams.getTitle())) {
                mToolbar.setTitle(configParams.getTitle());
            }
            StatusBarUtil.setTranslate(getActivity(), false);
            if (configParams.isTitleBarImmerse()) {
                //toolbar沉浸到StatusBar
                mToolbar.openImmerseTransparentPaddingMode();

            } else {
                mToolbar.openNormalMode(smartRefreshLayout);
                mToolbar.setBackgroundColor(Color.WHITE);
                mToolbar.backButton.setBackgroundResource(R.drawable.ic_back_black);
                mToolbar.setVisibility(View.VISIBLE);
            }
        } else {
            mToolbar.setVisibility(View.GONE);
        }
    }

    /**
     * mHandler uses the Looper of the calling thread, so this must run on a thread with a Looper,
     * normally the main thread. handlerWebCallback always runs on the main Looper.
     */
    private void initHandleAndRunnable() {
        mHandler = new Handler();
        mTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                timeout = true;
                hasError = true;
            }
        };

        handlerWebCallback = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // After close(), queued broadcaster messages are ignored.
                if (mIsDestory) {
                    return;
                }

                int msgWhat = msg.what;
                // Each registered name is hashed and compared with msg.what. A name registered
                // twice sends the JavaScript call twice. Two names with the same hash would both
                // receive the message.
                if (mRegisterMessages != null && !mRegisterMessages.isEmpty()) {
                    for (String msgName : mRegisterMessages) {
                        if (msgName != null && !TextUtils.isEmpty(msgName.trim())) {
                            if (msgWhat == JsCallFormatter.hashOf(msgName)) {
                                String jsStr = JsCallFormatter.fillCallArgs(CALLBACK_JS_HANDLE_MESSAGE, msgName, msg.obj);
                                callBackJsMethod(jsStr);
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Loads a javascript: URL into the page through the analytics wrapper. Blank URLs and a
     * missing WebView are ignored, and exceptions are swallowed.
     */
    private void callBackJsMethod(String url) {
        try {
            if (mWebView != null && url != null && !TextUtils.isEmpty(url.trim())) {
                SensorsDataAutoTrackHelper.loadUrl(mWebView, url);
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Each call resets the flags, shows the loading overlay and restarts the timeout. Removing the
     * runnable before posting it keeps only one timeout pending. The load then goes out as a JSON
     * POST or as a GET with optional headers.
     */
    private void loadUrl(String url) {
        Logger.print(url);

        if (mWebView != null && webInterface != null) {
            loadSuccess = false;
            hasError = false;
            showLoadingPage();

            if (mHandler != null && mTimeoutRunnable != null) {
                mHandler.removeCallbacks(mTimeoutRunnable);
                mHandler.postDelayed(mTimeoutRunnable, LOAD_TIME_OUT);
            }

            if (configParams.isUsePost()) {
                JSONObject object = new JSONObject();
                // The POST body gets phead, then every key from postData. A "phead" key in
                // postData replaces the header value because it is put later. Without isWithHead,
                // the body is an empty object and postData is ignored.
                if (configParams.isWithHead()) {
                    try {
                        object.put("phead", webInterface.getPheadJson());
                        if (configParams.getPostData() != null) {
                            JSONObject jsonObject = new JSONObject(configParams.getPostData());
                            Iterator<String> keys = jsonObject.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                object.put(key, jsonObject.get(key));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                WebViewHelper.postJsonData(mWebView, url, object);
            } else {
                mDatas.clear();

                if (configParams.isWithHead()) {
                    mDatas.put("phead", webInterface.getPheadJson());
                }

                if (TextUtils.isEmpty(mReferer)) {
                    mReferer = getHost(url);
                }

                // A Referer header is added only for URLs containing "wx.tenpay.com". A configured
                // payment domain takes precedence over the stored host.
                if (url.contains("wx.tenpay.com") && !TextUtils.isEmpty(mReferer)) {
                    String refer = null;
                    if (configParams.getData() != null && !TextUtils.isEmpty(configParams.getData().getWechat_pay_domain())) {
                        refer = configParams.getData().getWechat_pay_domain();
                    }

                    mDatas.put("Referer", TextUtils.isEmpty(refer) ? mReferer : refer);
                }

                // With no headers, the plain overload is used.
                if (mDatas.isEmpty()) {
                    SensorsDataAutoTrackHelper.loadUrl(mWebView, url);
                } else {
                    SensorsDataAutoTrackHelper.loadUrl(mWebView, url, mDatas);
                }
            }
        } else {
            // No load is attempted. hasError is set, so takeOverBackPress will not send back
            // presses to page JavaScript.
            loadSuccess = true;
            hasError = true;
        }
    }

    /**
     * The scheme is chosen by whether "https" appears anywhere in the string, not by the parsed
     * protocol. A malformed URL prints the exception and returns null, and an empty URL returns
     * null at once.
     */
    private String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String host = null;
        try {
            URL httpUrl = new URL(url);
            host = httpUrl.getHost();
            host = url.contains("https") ? "https://".concat(host).concat("/") : "http://".concat(host).concat("/");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return host;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only to the share SDK; nothing else in this delegate consumes
        // activity results.
        UMShareAPI.get(mHost).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarded only when permissionsUtils has been assigned; otherwise the result is dropped.
        if (permissionsUtils != null) {
            permissionsUtils.dealResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void setConfigParams(ConfigParams configParams) {
        this.configParams = configParams;
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed through the helper, its clients are detached and the reference
        // is cleared. Later calls then take their null branches instead of touching a destroyed
        // view.
        if (mWebView != null) {
            WebViewHelper.destroyWebView(mWebView);
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView = null;
        }
        if (msgObservers != null) {
            msgObservers.clear();
            msgObservers = null;
        }

        if (webInterface != null) {
            webInterface.destroy();
            webInterface = null;
        }
    }

    /**
     * Applies the status bar style as a side effect: transparent in immersive mode, white
     * otherwise. It always returns false.
     */
    @Override
    public boolean isTransparent() {
        if (configParams.isTitleBarImmerse()) {
            StatusBarUtil.setTranslate(getActivity(), true);
        } else {
            StatusBarUtil.setTranslateByColor(getActivity(), Color.WHITE);
        }
        return false;
    }

    /**
     * When configured and the page has no error, the back press goes to page JavaScript. Otherwise
     * WebView history is used if there is any. Returning false lets the host Activity handle the
     * press.
     */
    @Override
    public boolean takeOverBackPress() {
        if (configParams.isTakeOverBackPressed()) {
            if (webInterface != null && !hasError) {
                webInterface.invokeJs("javascript:onBackPressed()");
                return true;
            }
        }

        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }

        return false;
    }

    @Override
    public void onPause() {
        if (webInterface != null) {
            // The flag is read on every pause and resume, so enableOnResumeOnPause takes effect
            // immediately.
            if (configParams.isCallbackWhenResumeAndPause()) {
                webInterface.invokeJs("javascript:onPause()");
            }
        }
    }

    @Override
    public void onResume() {

        if (webInterface != null) {
            if (configParams.isCallbackWhenResumeAndPause()) {
                webInterface.invokeJs("javascript:onResume()");
            }
        }

        // Only a return from the settings screen opened by appLocationManager sets this flag. The
        // retry passes false, so the settings screen is not reopened.
        if (isResumeLocation) {
            //由其他页面返回
            appLocationManager(false);
        }
    }

    @Override
    public void loadUrl() {
        loadUrl(configParams.getHtmlUrl());
    }

    @Override
    public boolean hasInit() {
        return hasInit;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void dismissAllowingStateLoss() {

    }

    /**
     * Always reports visible; this delegate has no visibility tracking.
     */
    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public void gotoTab(String tab) {

    }

    @Override
    public void enableTaobaoMonitor(boolean isUse) {

    }

    @Override
    public String getPrePage() {
        return null;
    }

    @Override
    public Activity getActivity() {
        return mHost;
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public void setPrePageName(String prePageName) {
    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void loadAd(String tag) {

    }

    @Override
    public void setActionButtons(String buttonJson) {
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {

    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

    }

    @Override
    public void payByAlipay(String payUrl) {

    }

    @Override
    public void spiderWeb(int delay, MallCallback callback) {

    }

    /**
     * Shows the overlay in its loading state on top of the page; the WebView itself stays visible.
     */
    @Override
    public void showLoadingPage() {
        mNoDataView.showLoading(true);
        mNoDataView.showErrorTip(false);
        mNoDataView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the WebView entirely. Only hideLoadingPage makes it visible again, which happens when
     * a later load reaches 100%.
     */
    private void showErrorPage() {
        mNoDataView.showErrorTip(true);
        mNoDataView.showLoading(false);
        mWebView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingPage() {
        mNoDataView.showLoading(false);
        mNoDataView.showErrorTip(false);
        mNoDataView.setVisibility(View.GONE);
        mWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public void openPrivacyDialog() {

    }

    @Override
    public void enablePullToRefresh(boolean isEnable) {
        // Also the only way to enable pull-to-refresh, since setUpWebView disables it.
        smartRefreshLayout.setEnableRefresh(isEnable);
    }

    @Override
    public void enableReloadWhenLogin(boolean isEnable) {
        // These toggles change the shared configParams, which is read at the moment each feature
        // is used.
        configParams.setReloadWhenLogin(isEnable);
    }

    @Override
    public void enableOnResumeOnPause(boolean isEnable) {
        configParams.setCallbackWhenResumeAndPause(isEnable);
    }

    @Override
    public void enableOnBackPressed(boolean isEnable) {
        configParams.setTakeOverBackPressed(isEnable);
    }

    @Override
    public void onRefreshComplete() {
        //停止加载动画
        if (mWebView != null && mWebView.isSwipeEnabled()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void close() {
        // mIsDestory is set before finishing, so messages already queued for handlerWebCallback
        // are dropped.
        if (mHost != null) {
            //结束页面
            mIsDestory = true;
            mHost.finish();
        }
    }

    @Override
    public void reload() {
        // Same as the no-argument loadUrl: a full reload of the configured URL with fresh flags
        // and timeout.
        loadUrl(configParams.getHtmlUrl());
    }

    @Override
    public String getWebviewTitle() {
        return configParams.getTitle();
    }

    @Override
    public void addRightButton(String str, String str1, String action, View.OnClickListener listener) {
        if (mToolbar != null) {
            mToolbar.addRightButton(str, str1, action, listener);
        }
    }

    @Override
    public void setTitleStyle(String titleTextJson, String subTitleTextJson, String titleImageJson,
                              String subTitleImageJson, boolean isAddIcon) {
        if (mToolbar != null) {
            mToolbar.setTitleStyle(titleTextJson, subTitleTextJson, titleImageJson, subTitleImageJson, isAddIcon);
        }
    }

    @Override
    public void setBearCompactTitleStyle(String type, String title, String subTitle, String subTitleIcon, String backgroundColor) {
        if (mToolbar != null) {
            // Only title, subtitle and background color are forwarded to the toolbar.
            mToolbar.setBearCompactTitleStyle(title, subTitle, backgroundColor);
        }
    }

    @Override
    public void addBearCompactRightButton(int position, String title, String subTitle, View.OnClickListener listener) {
        if (mToolbar != null) {
            mToolbar.addBearCompactRightButton(position, title, subTitle, listener);
        }
    }

    @Override
    public void registerMessage(String msgName) {
        // Blank names are ignored. Nothing is registered before initHandleAndRunnable has created
        // handlerWebCallback, so calls made before setContentView have no effect.
        if (msgName != null && !TextUtils.isEmpty(msgName.trim())) {
            if (handlerWebCallback != null) {
                if (mRegisterMessages == null) {
                    mRegisterMessages = new ArrayList<>();
                }
                mRegisterMessages.add(msgName);

                // Registration happens on every call, so registering a name twice registers the
                // handler twice for the same hash.
                MessageBroadcaster.getInstance().register(JsCallFormatter.hashOf(msgName), handlerWebCallback);
            }
        }
    }

    @Override
    public void unregisterMessage(String msgName) {
        if (msgName != null && !TextUtils.isEmpty(msgName.trim())) {
            if (handlerWebCallback != null) {
                if (mRegisterMessages != null) {
                    // Only the first matching entry is removed from the local list. The
                    // broadcaster registration stays, but handleMessage stops matching the name
                    // once no copies remain.
                    mRegisterMessages.remove(msgName);
                }
            }
        }
    }

    @Override
    public void sendMessage(String msgName, String msgContent) {
        if (msgName != null && !TextUtils.isEmpty(msgName.trim())) {
            // The message id is the hash of the name and the payload travels as obj. This
            // delegate's handler reacts only if the same name is registered.
            Message msg = new Message();
            msg.what = JsCallFormatter.hashOf(msgName);
            msg.obj = msgContent;
            //发送消息并调用handler处理
            MessageBroadcaster.getInstance().dispatch(msg.what, msg);
        }
    }

    /**
     * A type of "open" shows or updates the feed ad overlay, and any other type removes it.
     * Invalid JSON is caught and printed.
     */
    @Override
    public void addFeedAdLayout(String data) {
        if (mWebRoot == null) {
            return;
        }

        try {
            JSONObject object = new JSONObject(data);
            String type = object.optString("type");
            String callBackClickJs = object.optString("callback_click_js");
            String callBackShowJs = object.optString("callback_show_js");

            if ("open".equals(type)) {
                if (mClickListener == null) {
                    // The listener is built only once, so it keeps the callback scripts from the
                    // first "open" call; later calls do not replace them.
                    mClickListener = new BaseClickListener() {
                        @Override
                        public void pageShow() {
                            //信息流广告展示回调
                            if (webInterface != null) {
                                webInterface.invokeJs(callBackShowJs);
                            }
                        }

                        @Override
                        public void pageClick() {
                            if (webInterface != null) {
                                webInterface.invokeJs(callBackClickJs);
                            }
                        }
                    };
                }

                if (mFeedAdLayout == null) {
                    // The first open gets the layout from the advertise service through ARouter;
                    // later opens reuse it and only update its JSON.
                    mFeedAdLayout = ((IAdverService) ARouter.getInstance()
                            .build("/advertise/provider/AdvertiseTaskService").navigation()).openAdFeedDialog(mHost, data);
                } else {
                    mFeedAdLayout.setAdJson(data);
                }
                if (mClickListener != null && mFeedAdLayout != null) {
                    mFeedAdLayout.setClickListener(mClickListener);
                }

                // The layout is added full-size only when no child tagged "feedAdLayout" exists.
                // This relies on the returned layout carrying that tag.
                if (mFeedAdLayout != null && !isHasFeed()) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    mWebRoot.addView(mFeedAdLayout, params);
                }
            } else {
                if (mWebRoot != null && mFeedAdLayout != null) {
                    if (isHasFeed()) {
                        // Removal finds the overlay by its "feedAdLayout" tag instead of by the
                        // mFeedAdLayout reference.
                        int count = mWebRoot.getChildCount();
                        //遍历子View
                        for (int i = 0; i < count; i++) {
                            View childAt = mWebRoot.getChildAt(i);
                            if ("feedAdLayout".equals(childAt.getTag())) {
                                mWebRoot.removeViewAt(i);
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the direct children of the web root for the "feedAdLayout" tag. Returns false when the
     * root is not bound.
     */
    private boolean isHasFeed() {
        if (mWebRoot == null) {
            return false;
        }

        int count = mWebRoot.getChildCount();
        //遍历子View
        for (int i = 0; i < count; i++) {
            View childAt = mWebRoot.getChildAt(i);
            if ("feedAdLayout".equals(childAt.getTag())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer;
    }

    @Override
    public void updateActivityEntrance(String activityEntrance) {
        if (webInterface != null) {
            // The activity entrance string is passed as the value of the page's
            // updateActivityEntrance call.
            webInterface.invokeJsWithValue("javascript:updateActivityEntrance()", (Object) activityEntrance);
        }
    }

    @Override
    public void showAnswerGdtDialog(String data) {

    }
}
