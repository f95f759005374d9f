/*
 * Hosts a web page inside an X5WebView for an Activity and connects it to native features.
 * setContentView finds the views and applies the toolbar settings from ConfigParams. It then
 * subscribes to LiveDataBus events, installs the chrome and web clients and builds the timeout
 * handler, after which lazyLoad or loadUrl starts the actual load. The flags hasError,
 * loadSuccess, timeout and hasInit are shared by loadUrl, the client callbacks and the 30-second
 * timeout runnable, and together they decide whether content or the NoDataView error page is
 * shown. ConfigParams must be supplied, through the two-argument constructor or setConfigParams,
 * before setContentView, because setContentView and almost every later method dereference it.
 */
package com.quavafen.web.delegate;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.base.base.BaseClickListener;
import com.quavafen.base.base.BaseFeedAdLayout;
import com.quavafen.base.bean.ConfigParams;
import com.quavafen.base.bus.LiveDataBus;
import com.quavafen.base.callback.GpsResultListener;
import com.quavafen.base.callback.MallCallback;
import com.quavafen.base.net.bearhttp.Statistics;
import com.quavafen.base.permissions.PermissionsListener;
import com.quavafen.base.permissions.PermissionsUtils;
import com.quavafen.base.provider.IAdverService;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.FileUtil;
import com.quavafen.base.utils.GpsLocationManager;
import com.quavafen.base.utils.Machine;
import com.quavafen.base.utils.PreferenceUtils;
import com.quavafen.base.utils.StatusBarUtil;
import com.quavafen.base.utils.TestUtil;
import com.quavafen.base.utils.ThreadUtils;
import com.quavafen.base.widge.CommonWebToolbar;
import com.quavafen.base.widge.NoDataView;
import com.quavafen.base.widge.PrivacyDialog;
import com.quavafen.web.R;
import com.quavafen.web.BearWebPageHost;
import com.quavafen.web.FileChooserChromeClient;
import com.quavafen.web.JsCallFormatter;
import com.quavafen.web.WebPageHost;
import com.quavafen.web.view.WebViewHelper;
import com.quavafen.web.WebViewSetup;
import com.quavafen.web.view.WebScrollListener;
import com.quavafen.web.view.X5WebView;
import com.quavafen.web.webinterface.WebInterface;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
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

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：WebView 抽象
 */
public class X5WebViewDelegate implements WebPageHost, BearWebPageHost, WebPageDelegate, FileChooserChromeClient.FileChooserCallback {


    /**
     * The Activity checked in the constructor. It starts intents, opens assets, owns dialogs and
     * is cast to LifecycleOwner for the bus observers.
     */
    private Activity mHost;
    private X5WebView mWebView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Set to true the first time a load reaches progress 100. Nothing shown here ever resets it,
     * so it means "some load has finished", not "the current load finished".
     */
    public boolean hasInit;
    /**
     * Created in initHandleAndRunnable with no explicit looper, so it runs on the looper of the
     * thread that called setContentView. It only carries mTimeoutRunnable.
     */
    private Handler mHandler;
    private Runnable mTimeoutRunnable;
    /**
     * The load timeout in milliseconds: 30 * 1000 = 30000, which is 30 seconds.
     */
    private static final int LOAD_TIME_OUT = 30 * 1000;
    /**
     * Set by the timeout runnable. It is consumed, and turned into hasError, at the next
     * progress-100 callback.
     */
    private boolean timeout;
    private boolean loadSuccess;
    private WebInterface webInterface;
    private CommonWebToolbar mToolbar;
    /**
     * True when the current load failed. It is reset by onPageStarted, shouldOverrideUrlLoading
     * and loadUrl. It decides between the content and the error page, and whether
     * takeOverBackPress gives the back press to the page's JS.
     */
    private boolean hasError = false;
    /**
     * Header map reused by every GET load. It is cleared at the start of each load, and an empty
     * map selects the loadUrl overload that takes no headers.
     */
    private HashMap<String, String> mDatas = new HashMap<>();
    /**
     * Message names this page listens for. The list is created on first registration, and
     * duplicates are kept because registerMessage only appends.
     */
    private ArrayList<String> mRegisterMessages = null;
    private ServiceConnection mStepService;
    /**
     * Main-looper handler that MessageBroadcaster calls for each registered name hash. It turns
     * matching messages into handleMessage JS calls.
     */
    private Handler handlerWebCallback;

    private ValueCallback<Uri> mUploadMsg;
    private ValueCallback<Uri[]> mUploadMsg5Plus;

    private PermissionsUtils permissionsUtils;
    private RelativeLayout mWebRoot;
    private boolean isResumeLocation;
    private NoDataView mNoDataView;
    private PermissionsListener mPermissionsListener;
    private PrivacyDialog mDialog;
    /**
     * Latch so the "webview_load_url_response" statistic is sent once per load. It is cleared by
     * loadUrl and shouldOverrideUrlLoading.
     */
    private boolean mHadUploadResponse = false;
    /**
     * Latch so only the first finish-or-error callback of a load reports
     * "webview_load_url_finish". It is cleared in the same places as mHadUploadResponse.
     */
    private boolean mHadUploadFinishEvent = false;

    private Map<String, Observer> msgObservers;
    private boolean mIsWeb;
    private FrameLayout mAdContainer;
    private BaseFeedAdLayout mFeedAdLayout;
    private BaseClickListener mClickListener;
    /**
     * Passed to the WebInterface constructor in setUpWebView, so it must be set by setContentView
     * first, which the call order there ensures.
     */
    private int mFromProduct;
    /**
     * Scheme plus host of the first URL loaded, computed once and reused as the Referer for later
     * payment-page loads.
     */
    private String mReferer;
    private boolean mIsVisible;
    private GpsResultListener mGpsResultListener;
    /**
     * Start time of the current load, in milliseconds. The statistics report url_load_time as the
     * current time minus this value.
     */
    private long mPageStartTime;

    /**
     * Set by close(). Once it is true, handlerWebCallback drops every queued broadcast message, so
     * no JS is called on a finishing page.
     */
    private boolean mIsDestory; //页面是否销毁
    private String mPrePageName;
    /**
     * Call template that JsCallFormatter.fillCallArgs fills with the message name and payload
     * before it is loaded into the WebView.
     */
    public static final String CALLBACK_JS_HANDLE_MESSAGE = "javascript:handleMessage()";

    //刷新的js
    private static final String JS_RELOAD_METHOD_NAME = "javascript:reloadXML()";
    /**
     * Null after the one-argument constructor until setConfigParams is called. Most methods
     * dereference it without a null check.
     */
    private ConfigParams configParams;

    public ConfigParams getConfigParams() {
        return configParams;
    }

    /**
     * Throws IllegalArgumentException for any Context that is not an Activity, because the
     * delegate starts activities and casts the host to LifecycleOwner.
     */
    public X5WebViewDelegate(Context context) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("context must be extend Activity");
        }
        initData((Activity) context);
    }

    /**
     * Same Activity check as the other constructor, then stores the configuration that
     * setContentView will read.
     */
    public X5WebViewDelegate(Context context, ConfigParams configParams) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("context must be extend Activity");
        }
        initData((Activity) context);
        this.configParams = configParams;
    }


    private void initData(Activity host) {
        this.mHost = host;
    }

    @Override
    public void setPrePageName(String page) {

        mPrePageName = page;
    }

    /**
     * 打开定位服务
     */
    private void appLocationManager(boolean hasLocationPermission) {

        // If location services are on, this requests a fix and clears isResumeLocation. If they
        // are off but permission is held, it opens the system location settings and sets
        // isResumeLocation. onResume then retries with hasLocationPermission false, so the
        // settings screen opens at most once per attempt.
        GpsLocationManager locationManager = GpsLocationManager.getInstance();
        locationManager.setListener(mGpsResultListener);
        boolean isLocationEnable = locationManager.checkEnabled();
        if (isLocationEnable) {
            locationManager.onRequestLocation();
            isResumeLocation = false;
        } else if (hasLocationPermission) {//拥有权限，但未开启定位
            isResumeLocation = true;
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            mHost.startActivity(intent);
        }
    }

    /**
     * Set up the WebView
     */
    @Override
    public void setUpWebView() {

        // Progress callbacks decide the final state of a load. At 100 the loading view is hidden,
        // and then either the content or the error page is shown based on hasError.
        final FileChooserChromeClient chromeClient = new FileChooserChromeClient(mHost) {
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                if (progress >= 100) {
                    // A timeout that fired before progress reached 100 is treated as an error
                    // here. For example, the runnable fires at 30 s and progress reaches 100 at 35
                    // s: timeout becomes hasError and the error page appears.
                    if (timeout) {
                        timeout = false;
                        hasError = true;
                    }
                    hideLoadingPage();
                    if (!hasError) {
                        loadSuccess = true;
                        // The close button's state is only refreshed when the toolbar is on
                        // screen, because checkShowCloseBt writes to the toolbar.
                        if (mToolbar.getVisibility() == View.VISIBLE) {
                            checkShowCloseBt();
                        }
                    } else {
                        loadSuccess = false;
                        hasError = true;
                        showErrorPage();
                    }
                    // Cancels the pending timeout once the load ends, so a finished page is not
                    // later marked as failed.
                    if (mHandler != null && mTimeoutRunnable != null) {
                        mHandler.removeCallbacks(mTimeoutRunnable);
                    }
                    hasInit = true;
                }
                // Runs on every progress update, not only at 100. Losing connectivity at any point
                // in a load therefore switches to the error page.
                if (!Machine.isNetworkOK(mHost.getApplicationContext())) {
                    hasError = true;
                    showErrorPage();
                }

                // Sends the response statistic once per load. url_no_query keeps the text before
                // the first "?", so "page?x=1" gives "page". The URL reported is the configured
                // HTML URL, not the page the WebView actually reached.
                if (!mHadUploadResponse && progress >= 100) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("url_load_time", System.currentTimeMillis() - mPageStartTime);
                        obj.put("url_title", mWebView.getTitle());
                        obj.put("url_no_query", configParams.getHtmlUrl().split("\\?")[0]);
                        obj.put("url_path", configParams.getHtmlUrl());
                        Statistics.getInstance().submit("webview_load_url_response", obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mHadUploadResponse = true;
                    if (view != null) {
                        view.postInvalidate();
                    }
                }
            }

        };


        // Tracks load success and failure and reports the finish statistic. It also routes
        // non-http links out of the WebView and serves some resources from local storage.
        final WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // Any SSL error cancels that request, so the page does not continue over the
                // failing connection.
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Only a main-frame failure marks the page as failed. Failed sub-resources such as
                // images still record a failed finish event through the latch.
                if (webResourceRequest.isForMainFrame()) {
                    hasError = true;
                }
                // Because uploadFinishEvent latches, whichever of error or finish arrives first
                // decides the url_load_is_success value reported for the load.
                uploadFinishEvent(false);
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Older callback form. On Android M and later only the request-based overload sets
                // hasError, so this one marks failure only on earlier versions.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    hasError = true;
                }
                uploadFinishEvent(false);
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new page start clears the result of the previous navigation, so an old error
                // does not carry over.
                hasError = false;
                loadSuccess = false;
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                uploadFinishEvent(true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Links consumed by handle() never load in the WebView and leave the current
                // load's flags and statistics untouched.
                if (handle(webView, s)) {
                    return true;
                }

                // Resets the per-load state so the statistics and error handling apply to the new
                // in-page navigation. Returning false lets the WebView load it.
                loadSuccess = false;
                hasError = false;

                mHadUploadResponse = false;
                mHadUploadFinishEvent = false;
                mPageStartTime = System.currentTimeMillis();

                return false;
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {

                // Marker URLs are served from a local file named after the last path segment, for
                // example ".../a/icon.png" gives FileUtil.SDCARD_PATH + "icon.png", when that file
                // exists. Otherwise the part after the marker is moved onto a fixed image host and
                // downloaded through Glide's disk cache. submit().get() blocks the calling thread
                // until the download completes.
                if (url.contains("//whaleimg")) {
                    try {
                        String[] split = url.split("/");
                        String fileName = split[split.length - 1];
                        File file1 = new File((FileUtil.SDCARD_PATH + fileName).trim());
                        if (file1.exists()) {
                            InputStream bff = new FileInputStream(file1);
                            return new WebResourceResponse("image/png", "UTF-8", bff);
                        }

                        String[] subStr = url.split("//whaleimg");
                        url = "https://img.cdn.example" + subStr[subStr.length - 1];

                        File cacheFile = Glide.with(ContextUtil.get().getContext()).downloadOnly().load(url).diskCacheStrategy(DiskCacheStrategy.DATA).submit().get();
                        InputStream bff = new FileInputStream(cacheFile);
                        return new WebResourceResponse("image/png", "UTF-8", bff);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.endsWith(("files/common/javascripts/vendor.js"))) {
                    try {
                        String[] split = url.split("/");
                        String fileName = split[split.length - 1];

                        InputStream ins = mHost.getAssets().open(fileName);
                        WebResourceResponse webResourceResponse = new WebResourceResponse("text/javascript", "UTF-8", ins);
                        return webResourceResponse;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.endsWith(".gif")) {

                    try {
                        String[] split = url.split("/");
                        String fileName = split[split.length - 1];
                        File file1 = new File((FileUtil.SDCARD_PATH + fileName).trim());
                        if (file1.exists()) {
                            InputStream bff = new FileInputStream(file1);
                            return new WebResourceResponse("image/gif", "UTF-8", bff);
                        }

                        WebResourceResponse webResourceResponse = super.shouldInterceptRequest(webView, url);

                        File cacheFile = Glide.with(ContextUtil.get().getContext()).downloadOnly().load(url).diskCacheStrategy(DiskCacheStrategy.DATA).submit().get();
                        InputStream bff = new FileInputStream(cacheFile);

                        FileUtil.copyToFile(bff, new File(FileUtil.SDCARD_PATH + fileName));

                        return webResourceResponse;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Requests that match no case, and cases whose try block threw, go to the
                // WebView's normal handling.
                return super.shouldInterceptRequest(webView, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                String url = webResourceRequest.getUrl().toString();
                if (url.contains("//whaleimg")) {
                    try {
                        String[] split = url.split("/");
                        String fileName = split[split.length - 1];
                        File file1 = new File((FileUtil.SDCARD_PATH + fileName).trim());
                        if (file1.exists()) {
                            InputStream bff = new FileInputStream(file1);
                            return new WebResourceResponse("image/png", "UTF-8", bff);
                        }

                        String[] subStr = url.split("//whaleimg");
                        url = "https://img.cdn.example" + subStr[subStr.length - 1];

                        File cacheFile = Glide.with(ContextUtil.get().getContext()).downloadOnly().load(url).diskCacheStrategy(DiskCacheStrategy.DATA).submit().get();
                        InputStream bff = new FileInputStream(cacheFile);
                        return new WebResourceResponse("image/png", "UTF-8", bff);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.endsWith(("files/common/javascripts/vendor.js"))) {
                    try {
                        String[] split = url.split("/");
                        String fileName = split[split.length - 1];

                        InputStream ins = mHost.getAssets().open(fileName);
                        WebResourceResponse webResourceResponse = new WebResourceResponse("text/javascript", "UTF-8", ins);
                        return webResourceResponse;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.endsWith(".gif")) {

                    try {
                        String[] split = url.split("/");
                        String fileName = split[split.length - 1];
                        File file1 = new File((FileUtil.SDCARD_PATH + fileName).trim());
                        if (file1.exists()) {
                            InputStream bff = new FileInputStream(file1);
                            return new WebResourceResponse("image/gif", "UTF-8", bff);
                        }

                        WebResourceResponse webResourceResponse = super.shouldInterceptRequest(webView, webResourceRequest);

                        File cacheFile = Glide.with(ContextUtil.get().getContext()).downloadOnly().load(url).diskCacheStrategy(DiskCacheStrategy.DATA).submit().get();
                        InputStream bff = new FileInputStream(cacheFile);

                        FileUtil.copyToFile(bff, new File(FileUtil.SDCARD_PATH + fileName));

                        return webResourceResponse;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

        };

        // Assumes setContentView has already found mWebView and smartRefreshLayout. Both are
        // dereferenced here without checks.
        final X5WebView webView = mWebView;
        webView.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);

        // The bridge is exposed to page scripts as "Platform". It must exist before loadUrl, which
        // otherwise takes its failure branch and loads nothing.
        webInterface = new WebInterface(mHost, mWebView, this, mFromProduct);
        webView.addJavascriptInterface(webInterface, "Platform");

        WebViewHelper.setupWebSettings(mHost.getApplicationContext(), webView);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        // Fully transparent background, so views behind the WebView show through until the page
        // paints.
        webView.setBackgroundColor(Color.parseColor("#00000000"));
        webView.setmSwipeLayout(smartRefreshLayout);
        // Both pull gestures start disabled; enablePullToRefresh can switch refresh on. A refresh
        // asks the page to run reloadXML instead of reloading the URL, and onRefreshComplete ends
        // the animation.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (null != webInterface) {
                    webInterface.invokeJs(JS_RELOAD_METHOD_NAME);
                }
            }
        });

        webView.setOnScrollChangedCallback(new WebScrollListener() {
            @Override
            public void onWebScrolled(int y) {
                // The toolbar fades with the scroll offset only in immersive title-bar mode. In
                // normal mode it stays opaque.
                if (configParams.isTitleBarImmerse()) {
                    mToolbar.alphaToolbar(y, getActivity());
                }
            }
        });

        // Created here and cleared and dropped in onDestroy.
        msgObservers = new HashMap<>();

        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {

                // APK downloads are handed to an external viewer through ACTION_VIEW. Other URLs
                // containing "http" go to the bridge's downloader with a file name guessed from
                // the URL, content disposition and MIME type. Anything else is ignored.
                if (url.endsWith(".apk")) {
                    Uri uri = Uri.parse(url);   //指定网址
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mHost.startActivity(intent);
                } else if (url.contains("http")) {
                    if (webInterface != null) {
                        webInterface.downloadFile(url, android.webkit.URLUtil.guessFileName(url, s2, s3));
                    }
                }
            }
        });

        // Applied after the clients and listeners above are installed.
        WebViewSetup webViewSetup = new WebViewSetup(mHost, webView);
        webViewSetup.apply();
    }

    public boolean handle(WebView view, String s) {
        if (s.contains("whale://")) {
            return true;
        }

        if (!s.startsWith("http")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                mHost.startActivity(intent);
                // After launching a "tbopen" link, the host is also sent a back press, so this
                // page leaves the stack.
                if (s.contains("tbopen")) {
                    mHost.onBackPressed();
                }
            } catch (Exception e) {
            }
            return true;
        }
        return false;
    }

    /**
     * The first call per load wins and later calls return at once, because the flag is only
     * cleared when a new load starts.
     */
    private void uploadFinishEvent(boolean isSuccess) {
        if (!mHadUploadFinishEvent) {
            mHadUploadFinishEvent = true;
        } else {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("url_load_is_success", isSuccess);
            obj.put("url_load_time", System.currentTimeMillis() - mPageStartTime);
            obj.put("url_title", mWebView.getTitle());
            obj.put("url_no_query", configParams.getHtmlUrl().split("\\?")[0]);
            obj.put("url_path", configParams.getHtmlUrl());
            Statistics.getInstance().submit("webview_load_url_finish", obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setContentView(View contentView, boolean isWeb, int fromProduct) {
        mFromProduct = fromProduct;
        mIsWeb = isWeb;
        mWebRoot = (RelativeLayout) contentView.findViewById(R.id.web_root);
        mWebView = (X5WebView) contentView.findViewById(R.id.web_view);
        smartRefreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.smart_layout);
        mAdContainer = contentView.findViewById(R.id.ad_container);
        mToolbar = contentView.findViewById(R.id.toolbar);
        // Goes through the Activity's normal back handling, which may end up in takeOverBackPress
        // and the page's own back logic.
        mToolbar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null != mHost) {
                    mHost.onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The close button finishes the Activity directly, skipping any web history.
        mToolbar.setCloseButtonListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null != mHost) {
                    mHost.finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //加载失败
        mNoDataView = (NoDataView) contentView.findViewById(R.id.no_data_view);
        // Retry always reloads the configured URL, not the page that failed.
        mNoDataView.setmListener(new NoDataView.OnRetryListener() {
            @Override
            public void onReload() {
                loadUrl(configParams.getHtmlUrl());
            }
        });

        handleToolbarTitle();

        setUpReloadWhenLogin();

        setUpWebView();

        //init handler and timeout runnable
        initHandleAndRunnable();
    }

    @Override
    public void lazyLoad() {
        // The tab style of web page also applies the tab toolbar style and may show the privacy
        // dialog. Every other page only loads.
        if (mIsWeb) {
            mToolbar.setTabWebStyle();
            loadUrl(configParams.getHtmlUrl());
            openPrivacyDialog();
        } else {
            loadUrl(configParams.getHtmlUrl());
        }
    }

    private void setUpReloadWhenLogin() {
        // Login, logout and member-refresh events reload the configured URL, all tied to the
        // Activity's lifecycle. The cast to LifecycleOwner throws if the host is not one.
        if (configParams.isReloadWhenLogin()) {

            LiveDataBus.get().with("login_success").observe((LifecycleOwner) getActivity(), new Observer<Object>() {
                @Override
                public void onChanged(@Nullable Object t) {
                    if (mWebView != null) {
                        loadUrl(configParams.getHtmlUrl());
                    }
                    // After a login, cached share-link JS from the bridge is run again, so an
                    // action the page started before login can finish.
                    if (webInterface != null && !TextUtils.isEmpty(webInterface.shareLinkCache)) {
                        webInterface.invokeJs(webInterface.shareLinkCache);
                    }
                }
            });
            //退出登录，刷新页面
            LiveDataBus.get().with("logout_success").observe((LifecycleOwner) getActivity(), new Observer<Object>() {
                @Override
                public void onChanged(@Nullable Object t) {
                    if (mWebView != null) {
                        loadUrl(configParams.getHtmlUrl());
                    }
                }
            });
            LiveDataBus.get().with("freshMember").observe((LifecycleOwner) getActivity(), new Observer<Object>() {
                @Override
                public void onChanged(@Nullable Object t) {
                    if (mWebView != null) {
                        loadUrl(configParams.getHtmlUrl());
                    }
                }
            });
        }
        // Reward or coin events reload the page only when the configuration asks for it.
        if (configParams.isReloadWhenAddCoin()) {
            LiveDataBus.get().with("taskSuccess").observe((LifecycleOwner) getActivity(), new Observer<Object>() {
                @Override
                public void onChanged(@Nullable Object t) {
                    if (mWebView != null) {
                        loadUrl(configParams.getHtmlUrl());
                    }
                }
            });
        }

        // The auth result may arrive off the main thread, so the JS calls are posted to the UI
        // thread. The login callback receives the event payload as its value.
        LiveDataBus.get().with("sdhWxAuthSuccess").observe((LifecycleOwner) getActivity(), new Observer<Object>() {
            @Override
            public void onChanged(@Nullable final Object obj) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (webInterface != null && !TextUtils.isEmpty(webInterface.shareTitleCache)) {
                            webInterface.invokeJs(webInterface.shareTitleCache);
                        }
                        if (webInterface != null && !TextUtils.isEmpty(webInterface.loginCallbackData)) {
                            webInterface.invokeJsWithValue(webInterface.loginCallbackData, obj);
                        }
                    }
                });
            }
        });


        // The failure event runs the cached share-image JS and passes the failure payload to the
        // same login callback.
        LiveDataBus.get().with("sdhWxAuthFail").observe((LifecycleOwner) getActivity(), new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object obj) {
                if (webInterface != null && !TextUtils.isEmpty(webInterface.shareImageCache)) {
                    webInterface.invokeJs(webInterface.shareImageCache);
                }
                if (webInterface != null && !TextUtils.isEmpty(webInterface.loginCallbackData)) {
                    webInterface.invokeJsWithValue(webInterface.loginCallbackData, obj);
                }
            }
        });

        LiveDataBus.get().with("sdhWxShareSuccess").observe((LifecycleOwner) getActivity(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (webInterface != null) {
                    boolean hasReward = webInterface.hasReward;
                }
                // The share callback receives true on success and, in the failed-share observer
                // below, false.
                if (webInterface != null && !TextUtils.isEmpty(webInterface.shareCallbackJs)) {
                    webInterface.invokeJsWithValue(webInterface.shareCallbackJs, true);
                }
            }
        });

        LiveDataBus.get().with("sdhWxShareFailed").observe((LifecycleOwner) getActivity(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (webInterface != null && !TextUtils.isEmpty(webInterface.shareCallbackJs)) {
                    webInterface.invokeJsWithValue(webInterface.shareCallbackJs, false);
                }
            }
        });

        // A tab refresh asks the page to reload its content in JS rather than reloading the URL.
        LiveDataBus.get().with("refresh_tab").observe((LifecycleOwner) getActivity(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                callBackJsMethod(JsCallFormatter.fillCallArgs(JS_RELOAD_METHOD_NAME));
            }
        });


    }


    private void handleToolbarTitle() {
        // The toolbar shows only when both isShowToolbar and isShowToolBar are true. Otherwise it
        // is GONE, and later toolbar calls just change an invisible view.
        if (configParams.isShowToolbar() && configParams.isShowToolBar()) {
            mToolbar.setVisibility(View.VISIBLE);
            mToolbar.showTitle(configParams.isShowTitle());
            if (!TextUtils.isEmpty(configParams.getTitle())) {
                mToolbar.setTitle(configParams.getTitle());
            }
            StatusBarUtil.setTranslate(getActivity(), false);
            // Immersive mode adds status-bar padding over transparency. Normal mode lays out with
            // smartRefreshLayout and uses a white bar with a black back icon.
            if (configParams.isTitleBarImmerse()) {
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

    private void initHandleAndRunnable() {
        mHandler = new Handler();
        // The runnable only sets flags. Its effect appears at the next progress-100 callback in
        // the chrome client, not at the moment it fires.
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
                if (mIsDestory) {
                    return;
                }
                int messageWhat = msg.what;
                // Each registered name is compared by JsCallFormatter.hashOf with msg.what. Every
                // match, including duplicate registrations of the same name, runs handleMessage
                // once with that name and msg.obj.
                if (mRegisterMessages == null || mRegisterMessages.isEmpty()) {
                    return;
                }
                for (String name : mRegisterMessages) {
                    if (name == null || TextUtils.isEmpty(name.trim())) {
                        continue;
                    }
                    if (messageWhat == JsCallFormatter.hashOf(name))
                        callBackJsMethod(JsCallFormatter.fillCallArgs(CALLBACK_JS_HANDLE_MESSAGE, name, msg.obj));
                }
            }
        };
    }

    /**
     * Loads a "javascript:" URL into the WebView. Null or blank strings are ignored and any
     * exception is swallowed, so a failing bridge call never reaches the caller.
     */
    private void callBackJsMethod(final String method) {
        try {
            if (mWebView != null && method != null && !TextUtils.isEmpty(method.trim())) {
                SensorsDataAutoTrackHelper.loadUrl(mWebView, method);
            }
        } catch (Exception e) {
        }
    }

    private void loadUrl(String url) {
        // A null URL, for example an unset HTML URL, does nothing at all: no flag reset and no
        // statistic.
        if (url == null) {
            return;
        }

        // Resets the once-per-load statistic latches and the start time used to compute
        // url_load_time.
        mHadUploadResponse = false;
        mHadUploadFinishEvent = false;

        mPageStartTime = System.currentTimeMillis();

        if (mWebView != null && webInterface != null) {
            loadSuccess = false;
            hasError = false;
            if (configParams.isShowLoading()) {
                showLoadingPage();
            }
            // The old timeout is removed before a new one is posted, so at most one is pending,
            // and each load gets a full 30 seconds from its own start.
            if (mHandler != null && mTimeoutRunnable != null) {
                mHandler.removeCallbacks(mTimeoutRunnable);
                mHandler.postDelayed(mTimeoutRunnable, LOAD_TIME_OUT);
            }
            // POST loads send a JSON body. phead and the postData keys are merged into it only
            // when isWithHead is true; otherwise the body is an empty object. If postData fails to
            // parse, the keys set before the failure are kept.
            if (configParams.isUsePost()) {
                JSONObject obj = new JSONObject();
                if (configParams.isWithHead()) {
                    try {
                        obj.put("phead", webInterface.getPheadJson());
                        if (configParams.getPostData() != null) {
                            JSONObject param = new JSONObject(configParams.getPostData());
                            for (Iterator<String> it = param.keys(); it.hasNext(); ) {
                                String key = it.next();
                                obj.put(key, param.get(key));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                WebViewHelper.postJsonData(mWebView, url, obj);
            } else {
                mDatas.clear();

                if (configParams.isWithHead()) {
                    mDatas.put("phead", webInterface.getPheadJson());
                }
                if (TextUtils.isEmpty(mReferer)) {
                    mReferer = getHost(url);
                }
                // Loads of the payment host get a Referer header: the configured payment domain
                // when one is set, otherwise the saved base.
                if (url.contains("wx.tenpay.com") && !TextUtils.isEmpty(mReferer)) {

                    String wechatPayDomain = null;
                    if (configParams.getData() != null && !TextUtils.isEmpty(configParams.getData().getWechat_pay_domain())) {
                        wechatPayDomain = configParams.getData().getWechat_pay_domain();
                    }
                    mDatas.put("Referer", TextUtils.isEmpty(wechatPayDomain) ? mReferer : wechatPayDomain);
                }
                // The header overload is used only when at least one header was added.
                if (mDatas.isEmpty()) {
                    SensorsDataAutoTrackHelper.loadUrl(mWebView, url);
                } else {
                    SensorsDataAutoTrackHelper.loadUrl(mWebView, url, mDatas);
                }
            }
        } else {
            // With no WebView or bridge, nothing loads, and the flags are set so the state reads
            // as failed.
            loadSuccess = true;
            hasError = true;
        }

        //打点,加载url
        if (url != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("url_no_query", url.split("\\?")[0]);
                obj.put("url_path", url);
                Statistics.getInstance().submit("webview_load_url", obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private String getHost(String link) {
        String tempHost = null;
        if (TextUtils.isEmpty(link)) {
            return null;
        }
        try {
            tempHost = new URL(link).getHost();
            tempHost = link.contains("https") ? "https://".concat(tempHost).concat("/") : "http://".concat(tempHost).concat("/");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempHost;
    }

    public void setWebViewBg(int color) {
        if (mWebView != null) {
            mWebView.setBackgroundColor(color);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results go both to the share SDK and to the file-chooser chrome client. The cast relies
        // on setUpWebView having installed a FileChooserChromeClient.
        UMShareAPI.get(mHost).onActivityResult(requestCode, resultCode, data);
        ((FileChooserChromeClient) mWebView.getWebChromeClient()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType) {

    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> uploadFile, WebChromeClient.FileChooserParams fileChooserParams) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Forwards only when a PermissionsUtils has been assigned.
        if (null != permissionsUtils) {
            permissionsUtils.dealResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void setConfigParams(ConfigParams configParams) {
        this.configParams = configParams;
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed through the helper, its clients are cleared, and the field is
        // nulled, so callbacks that check mWebView afterwards do nothing.
        if (null != mWebView) {
            WebViewHelper.destroyWebView(mWebView);
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView = null;
        }
        if (null != msgObservers) {
            msgObservers.clear();
            msgObservers = null;
        }

        if (mDialog != null) {
            mDialog.dismiss();
        }

        // The bridge is destroyed and nulled, so every later webInterface null check skips its JS
        // call.
        if (webInterface != null) {
            webInterface.destroy();
            webInterface = null;
        }
    }

    @Override
    public boolean isTransparent() {
        // Sets the status bar as a side effect, transparent in immersive mode and white otherwise.
        // The return value is always false.
        if (configParams.isTitleBarImmerse()) {
            StatusBarUtil.setTranslate(getActivity(), true);
        } else {
            StatusBarUtil.setTranslateByColor(getActivity(), Color.WHITE);
        }
        return false;
    }

    @Override
    public boolean takeOverBackPress() {
        // When the page owns the back press and loaded without error, it is given to the page's
        // onBackPressed JS and consumed. On the error page the back press falls through to history
        // or the host.
        if (configParams.isTakeOverBackPressed()) {
            if (webInterface != null && !hasError) {
                webInterface.invokeJs("javascript:onBackPressed()");
                return true;
            }
        }
        // Steps back through web history before letting the host close. Returning false means
        // there is no history left.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            if (mToolbar.getVisibility() == View.VISIBLE) {
                checkShowCloseBt();
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPause() {
        mIsVisible = false;
        // The page hears onPause and onResume only when the configuration enables it.
        // enableOnResumeOnPause changes this at runtime.
        if (webInterface != null && configParams.isCallbackWhenResumeAndPause()) {
            webInterface.invokeJs("javascript:onPause()");
        }
    }

    @Override
    public void onResume() {
        mIsVisible = true;
        if (webInterface != null && configParams.isCallbackWhenResumeAndPause()) {
            webInterface.invokeJs("javascript:onResume()");
        }
        // Retries location after the user returns from the settings screen opened by
        // appLocationManager.
        if (isResumeLocation) {
            appLocationManager(false);
        }
    }

    @Override
    public void loadAd(String preUrl) {

    }

    @Override
    public void loadUrl() {
        loadUrl(configParams.getHtmlUrl());

    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void spiderWeb(int flag, MallCallback callback) {


    }

    @Override
    public boolean isVisible() {
        return mIsVisible;
    }

    @Override
    public boolean hasInit() {
        return hasInit;
    }

    @Override
    public Activity getActivity() {
        return mHost;
    }

    @Override
    public void showLoadingPage() {
        // Shows the spinner over the page but leaves the WebView's visibility unchanged.
        mNoDataView.showLoading(true);
        mNoDataView.showErrorTip(false);
        mNoDataView.setVisibility(View.VISIBLE);
    }

    private void showErrorPage() {
        mNoDataView.showErrorTip(true);
        mNoDataView.showLoading(false);
        // The WebView is hidden so only the error view shows. hideLoadingPage makes it visible
        // again.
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
    public void hideLoadingDialog() {

    }

    @Override
    public void enablePullToRefresh(boolean enabled) {
        // Needs setContentView to have found smartRefreshLayout first.
        smartRefreshLayout.setEnableRefresh(enabled);
    }

    @Override
    public void showLoadingDialog() {

    }


    @Override
    public void enableReloadWhenLogin(boolean enabled) {
        // Only changes the flag in ConfigParams. The observers are set up in setContentView, so a
        // change made after that affects nothing here.
        configParams.setReloadWhenLogin(enabled);
    }

    @Override
    public void enableOnResumeOnPause(boolean enabled) {
        configParams.setCallbackWhenResumeAndPause(enabled);
    }

    @Override
    public void enableTaobaoMonitor(boolean enabled) {

    }

    @Override
    public void enableOnBackPressed(boolean enabled) {
        configParams.setTakeOverBackPressed(enabled);
    }

    @Override
    public void openPrivacyDialog() {
        // Skipped after onDestroy and when the user already agreed. Agreeing goes on to the
        // permission request; declining does nothing.
        if (null == mWebView) {
            return;
        }

        if (PreferenceUtils.isAgreePrivacy(mHost)) {
            return;
        }
        mDialog = new PrivacyDialog(mHost);
        mDialog.setAgreeListener(new PrivacyDialog.OnAgreeListener() {
            @Override
            public void onAgree() {
                setApplyPermission();
            }

            @Override
            public void onUnAgree() {

            }
        });
        mDialog.show();
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public void onRefreshComplete() {
        // Ends the refresh animation only while swipe refresh is enabled on the WebView.
        if (null != mWebView && mWebView.isSwipeEnabled()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void gotoTab(String pathId) {

    }

    @Override
    public void close() {
        if (null != mHost) {
            // Marks the page as closing before finishing, so queued broadcast messages are
            // dropped.
            mIsDestory = true;
            mHost.finish();
        }
    }

    @Override
    public void reload() {
        loadUrl(configParams.getHtmlUrl());
    }

    @Override
    public String getWebviewTitle() {
        return configParams.getTitle();
    }

    @Override
    public void addRightButton(String buttonContent, final String type, final String jsCallback, View.OnClickListener listener) {
        if (mToolbar != null) {
            mToolbar.addRightButton(buttonContent, type, jsCallback, listener);
        }
    }

    @Override
    public void setTitleStyle(String title, String titleColor, String subTitle, String subTitleColor, boolean showProgressbar) {
        if (mToolbar != null) {
            mToolbar.setTitleStyle(title, titleColor, subTitle, subTitleColor, showProgressbar);
        }
    }


    @Override
    public void setBearCompactTitleStyle(String type, String title, String subTitle, String actionOnClickJs, String hexColor) {
        if (mToolbar != null) {
            mToolbar.setBearCompactTitleStyle(title, subTitle, hexColor);
        }
    }

    @Override
    public void addBearCompactRightButton(int position, String title, String type, View.OnClickListener listener) {
        if (mToolbar != null) {
            mToolbar.addBearCompactRightButton(position, title, type, listener);
        }
    }

    @Override
    public void registerMessage(String name) {
        // Requires the handler from setContentView. Each call appends the name and registers the
        // shared handler with MessageBroadcaster under the name's hash.
        if (name == null || TextUtils.isEmpty(name.trim()) || handlerWebCallback == null) {
            return;
        }
        if (mRegisterMessages == null) {
            mRegisterMessages = new ArrayList<>();
        }
        mRegisterMessages.add(name);
        MessageBroadcaster.getInstance().register(JsCallFormatter.hashOf(name), handlerWebCallback);
    }

    @Override
    public void unregisterMessage(String name) {
        // Only removes one copy of the name from the local list. Dispatches for that name then
        // find no match in handlerWebCallback.
        if (name == null || TextUtils.isEmpty(name.trim()) || handlerWebCallback == null) {
            return;
        }
        if (mRegisterMessages != null) {
            mRegisterMessages.remove(name);
        }
    }

    @Override
    public void sendMessage(String target, String obj) {
        // Broadcasts to every handler registered for the target's hash, including other pages'
        // delegates, with obj as the payload.
        if (target == null || TextUtils.isEmpty(target.trim())) {
            return;
        }
        Message msg = new Message();
        msg.what = JsCallFormatter.hashOf(target);
        msg.obj = obj;
        MessageBroadcaster.getInstance().dispatch(msg.what, msg);
    }

    @Override
    public void addFeedAdLayout(String adJson) {
        if (mWebRoot == null) {
            return;
        }
        try {
            // Expects JSON with type, callback_click_js and callback_show_js. Parse errors are
            // caught below and the call does nothing.
            JSONObject json = new JSONObject(adJson);
            String type = json.optString("type");
            final String clickJs = json.optString("callback_click_js");
            final String showJs = json.optString("callback_show_js");

            if ("open".equals(type)) {
                // The listener is built once, so it keeps the show and click JS from the first
                // "open" call even when later calls pass different callbacks.
                if (mClickListener == null) {
                    mClickListener = new BaseClickListener() {
                        @Override
                        public void pageShow() {
                            if (webInterface != null) {
                                webInterface.invokeJs(showJs);
                            }
                        }

                        @Override
                        public void pageClick() {
                            if (webInterface != null) {
                                webInterface.invokeJs(clickJs);
                            }
                        }
                    };
                }

                // The ad layout comes from the advertise service through ARouter on first use.
                // Later calls only hand it the new JSON.
                if (mFeedAdLayout == null) {
                    IAdverService taskService = (IAdverService) ARouter.getInstance().build("/advertise/provider/AdvertiseTaskService").navigation();
                    mFeedAdLayout = taskService.openAdFeedDialog(mHost, adJson);
                } else {
                    mFeedAdLayout.setAdJson(adJson);
                }
                if (mClickListener != null && mFeedAdLayout != null) {
                    mFeedAdLayout.setClickListener(mClickListener);
                }
                // The layout fills the root and is added only when no child with the feedAdLayout
                // tag is present, which prevents a second copy.
                if (mFeedAdLayout != null && !isHasFeed()) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    mWebRoot.addView(mFeedAdLayout, params);
                }
            } else {
                // Any type other than "open" removes children tagged feedAdLayout from the root.
                if (mWebRoot != null && mFeedAdLayout != null && isHasFeed()) {
                    int count = mWebRoot.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View view = mWebRoot.getChildAt(i);
                        if ("feedAdLayout".equals(view.getTag())) {
                            mWebRoot.removeViewAt(i);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detects the ad by a direct child of the root whose tag equals "feedAdLayout".
     */
    private boolean isHasFeed() {
        if (mWebRoot == null) {
            return false;
        }
        int count = mWebRoot.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = mWebRoot.getChildAt(i);
            if ("feedAdLayout".equals(view.getTag())) {
                return true;
            }
        }
        return false;
    }

    private void checkShowCloseBt() {
        if (mWebView != null) {
            // The close button is enabled only while there is web history to leave, that is, while
            // back would not exit.
            mToolbar.setCloseEnable(mWebView.canGoBack());
        }
    }

    private void setApplyPermission() {
        // Requests phone-state, storage and location permissions only when not all of them are
        // already granted. Both result callbacks are empty.
        if (!XXPermissions.isGranted((Context) mHost, new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION})) {
            XXPermissions.with((Context) mHost).permission(
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {

                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean neverAskAgain) {

                        }
                    });
        }
    }

    @Override
    public String getPrePage() {
        return mPrePageName;
    }

    @Override
    public void dismissAllowingStateLoss() {

    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer;
    }

    @Override
    public void showAnswerGdtDialog(String json) {

    }

    @Override
    public void payByAlipay(String orderString) {

    }

    @Override
    public void updateActivityEntrance(String data) {
        // Reads the field once into a local, so the null check and the call use the same bridge
        // even if onDestroy clears the field.
        WebInterface webInterface = this.webInterface;
        if (webInterface != null) {
            webInterface.invokeJsWithValue("javascript:updateActivityEntrance()", (Object) data);
        }
    }

    @Override
    public void setActionButtons(String data) {

    }
}
