/*
 * Connects a web page to the native app: page script calls the @JavascriptInterface methods, and
 * answers go back as JavaScript calls built from a callback name and run on the UI thread. The
 * page host and the WebView are held weakly. The context is held strongly until destroy(), after
 * which most entry points stop at their context null check, and the ad callbacks stop at the
 * destroyed flag. Most entry points follow the same path: parse a JSON string, read a callback
 * name, do one native action, then answer through invokeJsWithValue or invokeJsWithResult. Ad
 * methods keep per-position workers and loaded flags, so a load call for a position must come
 * before the show call for it.
 */
package com.quavafen.web.webinterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.base.bean.ShareBean;
import com.quavafen.base.bus.LiveDataBus;
import com.quavafen.base.download.DownloadManager;
import com.quavafen.base.net.NetDataUtil;
import com.quavafen.base.net.bearhttp.PreferenceUtils;
import com.quavafen.base.net.bearhttp.Statistics;
import com.quavafen.base.provider.IMainService;
import com.quavafen.base.provider.IPushService;
import com.quavafen.base.statistics.StatisticsUitls;
import com.quavafen.base.utils.AES_CBC;
import com.quavafen.base.utils.ARouterUtils;
import com.quavafen.base.utils.ActivityStackManager;
import com.quavafen.base.utils.AppUtils;
import com.quavafen.base.utils.CacheUtil;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.GsonUtil;
import com.quavafen.base.utils.NotificationStateUtils;
import com.quavafen.base.utils.PreferencesManager;
import com.quavafen.base.utils.PxUtils;
import com.quavafen.base.utils.ThreadUtils;
import com.quavafen.base.utils.ToastUtils;
import com.quavafen.base.utils.UmShareUtils;
import com.quavafen.base.utils.WxAuthLoginHelper;
import com.quavafen.base.widge.dialog.WechatLoginDialog;
import com.quavafen.web.CommonWebViewActivity;
import com.quavafen.web.R;
import com.quavafen.web.WebFragment;
import com.quavafen.web.WebPageHost;
import com.quavafen.web.delegate.X5WebViewDelegate;
import com.quavafen.web.JsCallFormatter;
import com.quavafen.web.view.WebViewHelper;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.obraren.sceneadsdk.adcore.ad.listener.AdListenerAdapter;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class WebInterface {

    /**
     * Complete javascript: URLs that call page functions with no arguments, so they can be loaded
     * into the WebView as they are, with no formatting step.
     */
    public static final String JS_ON_BACK_PRESSED = "javascript:onBackPressed()";
    public static final String JS_ON_RESUME = "javascript:onResume()";
    public static final String JS_ON_PAUSE = "javascript:onPause()";
    public static final String JS_UPDATE_ACTIVITY_ENTRANCE = "javascript:updateActivityEntrance()";

    /**
     * Held weakly so this bridge does not keep the WebView or its host alive. getWebView and
     * getWebContainer return null once the referent is collected, and getWebView also returns null
     * after destroy clears the reference.
     */
    protected WeakReference<WebView> webViewRef;
    protected WeakReference<WebPageHost> webContainerRef;
    /**
     * Strong reference, cleared only by destroy. Many bridge methods treat a null context as "page
     * gone" and return early. Several cast it to Activity, so it is expected to be the hosting
     * Activity.
     */
    private Context context;

    /**
     * Null when there is no reference or the host has been collected, so every caller must check
     * the result before use.
     */
    protected WebPageHost getWebContainer() {
        return webContainerRef != null ? webContainerRef.get() : null;
    }

    protected WebView getWebView() {
        return webViewRef != null ? webViewRef.get() : null;
    }

    public WebInterface(Context context, WebView webView, WebPageHost webContainer) {
        this.context = context;
        webViewRef = new WeakReference<>(webView);
        webContainerRef = new WeakReference<>(webContainer);

    }

    /**
     * The type argument is not read. The object this builds is the same as one built by the
     * three-argument constructor.
     */
    public WebInterface(Context context, WebView webView, WebPageHost baseWebContainer, int type) {
        this.context = context;
        webViewRef = new WeakReference<>(webView);
        webContainerRef = new WeakReference<>(baseWebContainer);
    }

    /**
     * destroy content if call from context is finished
     */
    public void destroy() {
        // After this, getWebView returns null and every context == null guard returns early.
        // webContainerRef is left in place. The destroyed flag is what the ad listeners and posted
        // show runnables test, because the ad SDK can call them after teardown.
        webViewRef = null;
        context = null;
        destroyed = true;
    }

    /**
     * 调用Js 带参数
     *
     * @param key 方法名
     */

    public void invokeJsWithValue(final String key, final Object value) {
        // JavascriptInterface methods are called on a WebView background thread, and loading a URL
        // into the WebView must happen on the UI thread. So the whole call, including the WebView
        // lookup, runs in a posted runnable. A WebView released before the runnable runs gets
        // nothing.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // A null, empty or whitespace-only name is dropped without error. Callers can
                // therefore pass optString results straight in, since a missing callback_js reads
                // as "" and nothing is called.
                if (key != null) {
                    if (!TextUtils.isEmpty(key.trim())) {
                        WebView webView = getWebView();
                        if (webView != null) {
                            // The single argument is formatted into the call text by
                            // JsCallFormatter. The result is then loaded into the WebView as a URL
                            // rather than evaluated, so no return value comes back on this path.
                            String methodName = JsCallFormatter.fillCallArgs(key, new Object[]{value});
                            SensorsDataAutoTrackHelper.loadUrl(webView, methodName);
                        }
                    }
                }
            }
        });
    }

    /**
     * Shared by the three invokeJs* helpers and runs on the UI thread. A null or empty value means
     * the key is sent unchanged, so it must already be a complete expression. For example,
     * invokeJsWithResult("cb", "1") formats "cb" with the argument "1", while
     * invokeJsWithResult("cb", "") sends just "cb".
     */
    private void invokeJsInternal(final String key, final String value, final ValueCallback<String> callback) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                String jsCommand = key;
                // An empty string counts as "no argument", the same as null. A page can therefore
                // never receive "" as a value through invokeJsWithResult.
                if (value != null && !value.isEmpty()) {
                    jsCommand = JsCallFormatter.fillCallArgs(key, new Object[]{value});
                }
                WebViewHelper.evaluateJs(getWebView(), jsCommand, callback);
            }
        });
    }

    /**
     * 调用Js 不带参数
     *
     * @param key 方法名
     */
    public void invokeJs(final String key) {
        invokeJsInternal(key, null, null);
    }

    /**
     * 调用Js 不带参数，加上回调接口
     *
     * @param key 方法名
     */
    public void invokeJsWithCallback(final String key, ValueCallback<String> callback) {
        invokeJsInternal(key, null, callback);
    }

    /**
     * 调用Js 带参数
     *
     * @param key    方法名
     * @param result 参数
     */
    public void invokeJsWithResult(final String key, final String result) {
        invokeJsInternal(key, result, null);
    }


    /**
     * hasReward and shareCallbackJs are written by gotoWechatShare, and loginCallbackData by the
     * two WeChat login entry points. They live on the instance instead of being passed along, so
     * each new call overwrites the previous values.
     */
    public boolean hasReward = false; //分享成功是否有奖励，根据H5传递的值判断
    public String loginCallbackData = "";
    public String shareCallbackJs = "";

    /**
     * 游戏业务
     * 游戏页面可见
     */
    @JavascriptInterface
    public void isGameVisible(String jsonParam) {

        // Each JSON entry point starts with the same guard: return when the page is gone, the
        // argument is blank, or parsing fails. A parse exception is only printed, so the page
        // never gets an error callback.
        if (context == null) {
            return;
        }
        if (jsonParam == null || TextUtils.isEmpty(jsonParam.trim())) {
            return;
        }
        JSONObject params = null;
        try {
            params = new JSONObject(jsonParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params == null) {
            return;
        }
        // optString returns "" for a missing key. The TextUtils.isEmpty check below therefore also
        // covers a page that sent no callback.
        String callbackJs = params.optString("callback_js");


        boolean isShow = false;

        // The page counts as visible only when the Activity this bridge was built with is the top
        // of the app's activity stack and the host also reports itself visible. The comparison is
        // by reference, so a context that is not that Activity always gives false.
        Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
        WebPageHost webPageHost = getWebContainer();

        if (topActivity == (Activity) context && webPageHost != null) {
            isShow = webPageHost.isVisible();
        }

        if (!TextUtils.isEmpty(callbackJs)) {
            invokeJsWithValue(callbackJs, isShow);
        }

    }

    /**
     * 通知Android震动
     */
    @JavascriptInterface
    public void startVibrator(long vibratorTime) {
        // vibratorTime is a duration in milliseconds, passed straight to Vibrator.vibrate(long).
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(vibratorTime);
    }

    /**
     * 关闭页面
     */
    @JavascriptInterface
    public void finishSelf() {
        // The host is resolved before posting, so a host already collected is skipped. close()
        // itself runs on the UI thread because it acts on views.
        final WebPageHost webPageHost = getWebContainer();
        if (webPageHost == null) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                webPageHost.close();
            }
        });
    }

    /**
     * 刷新完成
     */
    @JavascriptInterface
    public void loadFinish() {
        final WebPageHost webPageHost = getWebContainer();
        if (webPageHost == null) {
            return;
        }

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                webPageHost.onRefreshComplete();
            }
        });

    }

    /**
     * 获取请求头参数
     */
    @JavascriptInterface
    public void getPheadJsonString(String callbackJs) {
        // The request-header object is serialized with Gson and sent as the single string argument
        // through the evaluate path. getPheadJson below builds the same string synchronously for
        // native callers.
        String pheadJsonString = GsonUtil.toJson(NetDataUtil.getPheadGson(context));
        invokeJsWithResult(callbackJs, pheadJsonString);
    }

    public String getPheadJson() {
        return GsonUtil.toJson(NetDataUtil.getPheadGson(context));
    }

    /**
     * 游戏业务
     * 获取游戏用户信息
     */
    @JavascriptInterface
    public void getUserInfo(String jsonParam) {
        if (context == null) {
            return;
        }
        if (jsonParam == null || TextUtils.isEmpty(jsonParam.trim())) {
            return;
        }
        JSONObject params = null;
        try {
            params = new JSONObject(jsonParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params == null) {
            return;
        }
        String callbackJs = params.optString("callback_js");
        // The stored game user info goes back unchanged as the callback argument. The page's JSON
        // gives only the callback name.
        String gameUserInfo = PreferenceUtils.getGameUserInfo();
        if (!TextUtils.isEmpty(callbackJs)) {
            invokeJsWithValue(callbackJs, gameUserInfo);
        }
    }

    /**
     * 游戏业务
     * 缓存。改键值对
     */
    @JavascriptInterface
    public void storageKey(String jsonParam) {
        if (context == null) {
            return;
        }
        if (jsonParam == null || TextUtils.isEmpty(jsonParam.trim())) {
            return;
        }
        JSONObject params = null;
        try {
            params = new JSONObject(jsonParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params == null) {
            return;
        }
        // Works as both setter and getter. A non-empty value is written under key and committed,
        // while an empty or missing value leaves storage untouched. Either way the callback
        // receives what is now stored, or "" if nothing. Example:
        // {"key":"lv","value":"3","callback_js":"cb"} stores "3" and calls cb with "3", while
        // {"key":"lv","callback_js":"cb"} only reads. The store comes from the global ContextUtil
        // context, not from this.context.
        String key = params.optString("key");
        String value = params.optString("value");
        String callbackJs = params.optString("callback_js");
        PreferencesManager mPreferencesManager = PreferencesManager.getGameSharedPreference(ContextUtil.get().getContext());
        if (!TextUtils.isEmpty(value)) {
            mPreferencesManager.putString(key, value);
            mPreferencesManager.commit();
        }

        if (!TextUtils.isEmpty(callbackJs)) {
            invokeJsWithValue(callbackJs, mPreferencesManager.getString(key, ""));
        }
    }


    /**
     * 启动新页面
     */
    @JavascriptInterface
    public void launch(final String newUrl) {
        // The route lookup and navigation run inside the posted runnable, so the surrounding try
        // only guards the posting itself. An exception thrown later on the UI thread is not caught
        // here.
        if (newUrl == null) {
            return;
        }
        try {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    ((IMainService) ARouter.getInstance().build("/main/provider/MainService").navigation()).comSkipwithWebview(context, newUrl, getWebView());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 拦截参数
     */
    @JavascriptInterface
    public void interceptParams(String jsonParam) {
        if (context == null) {
            return;
        }
        if (jsonParam == null || TextUtils.isEmpty(jsonParam.trim())) {
            return;
        }
        JSONObject params = null;
        try {
            params = new JSONObject(jsonParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params == null) {
            return;
        }
        // isOpen 1 enables the named host behaviour, and any other value disables it, including a
        // missing key (optInt gives 0). An unknown method name matches no case and changes
        // nothing. method is never null, because optString returns "".
        String method = params.optString("method");
        int isOpen = params.optInt("isOpen");

        if (method != null) {
            WebPageHost webPageHost = getWebContainer();
            if (webPageHost == null) {
                return;
            }
            switch (method) {
                case "BackPressed":
                    webPageHost.enableOnBackPressed(isOpen == 1);
                    break;
                case "OnResumeOnPause":
                    webPageHost.enableOnResumeOnPause(isOpen == 1);
                    break;
                case "ReloadWhenLogin":
                    webPageHost.enableReloadWhenLogin(isOpen == 1);
                    break;
                case "PullToRefresh":
                    webPageHost.enablePullToRefresh(isOpen == 1);
                    break;
            }
        }

    }

    /**
     * 下载文件
     *
     * @param downloadUrl 文件链接
     */
    @JavascriptInterface
    public void downloadFile(String downloadUrl, String jsonParams) {

        // jsonParams must be non-empty, but downloadUrl is passed to DownloadManager as given. The
        // URL also serves as both the notification title and the prefix of its text.
        if (context == null) {
            return;
        }
        if (jsonParams == null || TextUtils.isEmpty(jsonParams.trim())) {
            return;
        }

        DownloadManager.getInstance(context)
                .startDowaload(jsonParams, downloadUrl, null, false);

        AppUtils.showAppNotify(R.drawable.ic_launcher, context, downloadUrl, downloadUrl + "开始下载");

        // A Toast needs a Looper thread. When the call is already on the main thread it is shown
        // directly; otherwise it is posted. Bridge calls normally arrive on a background thread,
        // so the posted branch is the usual path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, "应用安装包已经开始下载，您可以在通知栏点击暂停", Toast.LENGTH_LONG).show();
        } else {

            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "应用安装包已经开始下载，您可以在通知栏点击暂停", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * 重试
     */
    @JavascriptInterface
    public void reloadAll() throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // The host is resolved inside the runnable, so a host collected between the page's
                // call and the UI-thread turn is skipped without error.
                WebPageHost webPageHost = getWebContainer();
                if (webPageHost != null) {
                    webPageHost.reload();
                }
            }
        });
    }

    //====================================================================
    //注册、发送、反注册消息

    /**
     * js主动发送消息
     *
     * @param key 关键字，js根据关键字来判断是否收到android发送的消息
     */
    @JavascriptInterface
    public void sendMessage(final String key, final String msg) {
        // The key must be non-empty. msg may be null and is handed to the host as it is. The host
        // lookup happens on the UI thread, the same as in registerMessage and unregisterMessage
        // below.
        if (key == null || TextUtils.isEmpty(key)) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost webPageHost = getWebContainer();
                if (webPageHost != null) {
                    webPageHost.sendMessage(key, msg);
                }
            }
        });
    }

    @JavascriptInterface
    public void sendObrarenMessage(String key, String msg) {
        if (key == null || TextUtils.isEmpty(key)) {
            return;
        }
        // Same key rule as sendMessage, but the message goes to SceneAdSdk directly on the calling
        // bridge thread rather than to the page host.
        SceneAdSdk.notifyWebPageMessage(key, msg);
    }

    /**
     * 注册js主动发送消息
     *
     * @param key 关键字，js根据关键字来判断是否收到android发送的消息
     */
    @JavascriptInterface
    public void registerMessage(final String key) {
        if (key == null || key.isEmpty()) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost webPageHost = getWebContainer();
                if (webPageHost != null) {
                    webPageHost.registerMessage(key);
                }
            }
        });
    }

    /**
     * 反注册
     *
     * @param key 关键字，js根据关键字来判断是否收到android发送的消息
     */
    @JavascriptInterface
    public void unregisterMessage(final String key) {
        if (key == null || key.isEmpty()) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                WebPageHost webPageHost = getWebContainer();
                if (webPageHost != null) {
                    webPageHost.unregisterMessage(key);
                }
            }
        });
    }

    //====================================================================
    //微信分享

    //分享的bean
    public ShareBean shareBean;

    public String shareTitleCache;
    public String shareImageCache;
    public String shareLinkCache;

    @JavascriptInterface
    public void shareComment(String shareBeanString) {
        // Without a unionid, WeChat authorization starts instead, and nothing is shared in this
        // call. With one, a non-empty JSON string replaces shareBean. An empty string reuses
        // whatever shareBean the last share left behind.
        if (TextUtils.isEmpty(ARouterUtils.newAccountService().getUnionid())) {
            //如果没有unionId，调用授权
            new WxAuthLoginHelper().gotoWeiXin();
        } else {
            //bind bean,share with bean
            if (!TextUtils.isEmpty(shareBeanString)) {
                shareBean = GsonUtil.fromJson(shareBeanString, ShareBean.class);
            }
            shareWithBean();
        }
    }

    /**
     * 需要先实例化shareBean
     */
    public void shareWithBean() {
        // shareStyle "1" means imgUrl holds Base64 image data, which is decoded to bytes and
        // shared as a picture. Any other style, including null, shares a link, with imgUrl used as
        // the thumbnail address. Both branches need an Activity context; otherwise nothing is
        // shared.
        if (shareBean == null) {
            return;
        }
        if ("1".equals(shareBean.getShareStyle())) {
            //分享图片
            if (context instanceof Activity) {
                byte[] decode = Base64.decode(shareBean.getImgUrl(), Base64.DEFAULT);
                UmShareUtils.sharePic((Activity) context, decode, shareBean.getPlatform());
            }
        } else {
            //分享链接
            if (context instanceof Activity) {
                UmShareUtils.shareNormal((Activity) context, shareBean.getUrl(), shareBean.getTitle(), shareBean.getContent(),
                        shareBean.getImgUrl(), shareBean.getPlatform());
            }
        }
    }

    @JavascriptInterface
    public void launchMiniProgram(String suorceParams) {
        // The installed-app check comes before the null check, so a page without the app sees the
        // toast even for a null argument. Parsing and the launch share one try block, so malformed
        // JSON only prints a stack trace. miniType is 0 when missing.
        if (!AppUtils.isAppInstall(ContextUtil.get().getContext(), "com.tencent.mm")) {
            ToastUtils.showSingleToast(ContextUtil.get().getContext(), "你未安装微信！");
            return;
        }
        if (suorceParams == null) {
            return;
        }

        try {
            JSONObject params = new JSONObject(suorceParams);
            String sourceId = params.optString("sourceId");
            String path = params.optString("path");
            int miniType = params.optInt("miniType");

            WebViewHelper.launchMiniProgram(context, sourceId, path, miniType);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 检测微信是否存在
     */
    @JavascriptInterface
    public void checkWechatIsExist(String callbackJs) {

        // The answer is the string "1" when the package is installed and "0" otherwise, sent as a
        // string argument rather than a boolean.
        String result = "0";
        if (AppUtils.isAppInstall(ContextUtil.get().getContext(), "com.tencent.mm")) {
            result = "1";

        }
        invokeJsWithResult(callbackJs, result);

    }


    @JavascriptInterface
    public void launchThirdApp(String jsonParam) {
        //跳转第三方应用
        try {
            // androidPath is a package name. getLaunchIntentForPackage returns null when that
            // package is missing or has no launcher activity, and then the page's tip is shown, or
            // a default tip when none was given. An empty androidPath gets a separate retry toast.
            // A null argument ends in the catch block.
            JSONObject params = new JSONObject(jsonParam);
            String androidPath = params.optString("androidPath");
            String tip = params.optString("tip");
            if (TextUtils.isEmpty(tip)) {
                tip = "未找到安装应用";
            }
            if (!TextUtils.isEmpty(androidPath)) {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(androidPath);
                if (intent == null) {
                    ToastUtils.showSingleToast(context.getApplicationContext(), tip);
                } else {
                    // Starting an activity from a context that is not an Activity requires
                    // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
                    if (!(context instanceof Activity)) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            } else {
                ToastUtils.showSingleToast(context.getApplicationContext(), "网络不好，稍后重试！");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 查看是否开启系统通知
     *
     * @param callbackJs 1：开启、0：未开启
     */
    @JavascriptInterface
    public void notifyStatus(String callbackJs) {
        // The analytics view event is logged on every query that finds notifications enabled, not
        // just once. The page gets "1" or "0" as a string.
        String result = "0";
        if (NotificationStateUtils.isNotificationEnabled()) {
            StatisticsUitls.tongJiView("task_center_open_system_inform", null, -1, null, null);
            result = "1";
        }

        invokeJsWithResult(callbackJs, result);

    }

    /**
     * 跳转至设置界面
     */
    @JavascriptInterface
    public void openNotify() {

        // Routed by path, with no context passed, so ARouter starts the settings screen with its
        // own context.
        ARouter.getInstance().build("/main/SettingActivity").navigation();
    }

    @JavascriptInterface
    public void saveNotifyMessageInfo(String jsonParam) {
        //保存消息通知

        IPushService pushService = (IPushService) ARouter.getInstance().build("/push/provider/PushProviderService").navigation();
        // The raw JSON string goes to the push service without being parsed here, so its format is
        // the push service's concern.
        pushService.saveMessageInfo(jsonParam);
    }


    @JavascriptInterface
    public void openSignNotify(String jsonParam) {
        //打开或关闭签到提醒
        try {
            JSONObject params = new JSONObject(jsonParam);
            String openType = params.optString("openType");
            // Only openType "1" turns the sign-in reminder on. Any other value, or a missing key,
            // turns it off. Each branch logs its own analytics event before storing the flag.
            // Malformed JSON changes nothing.
            if ("1".equals(openType)) {
                StatisticsUitls.tongJiView("task_center_open_sign_in_inform", null, -1, null, null);
                AppUtils.setOpenSignNotify(true);
            } else {
                StatisticsUitls.tongJiView("task_center_close_sign_in_inform", null, -1, null, null);
                AppUtils.setOpenSignNotify(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void signNotifyStatus(String callbackJs) {

        // Reads the flag stored by openSignNotify and reports "1" when it is on, "0" otherwise.
        String result = "0";
        if (AppUtils.isOpenSignNotify()) {
            result = "1";
        }
        invokeJsWithResult(callbackJs, result);
    }


    @JavascriptInterface
    public void launchComment(String data) {
        IMainService service = ((IMainService)ARouter.getInstance().build("/main/provider/MainService").navigation());
        if (context instanceof AppCompatActivity) {
        }
    }

    /**
     * 保存账号信息
     */
    @JavascriptInterface
    public void saveUserInfo(final String userInfo) {
        // The login result is saved first, and then the same string is posted on the "secondAuth"
        // LiveData channel. Observers therefore react only after the account service already holds
        // it. postValue delivers to observers on the main thread later.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                ARouterUtils.newAccountService().saveLoginResult(userInfo);
                LiveDataBus.get().with("secondAuth").postValue(userInfo);
            }
        });
    }


    /**
     * 加密数据
     */
    @JavascriptInterface
    public void dataEncrypt(String jsonParam) {

        if (context == null) {
            return;
        }
        if (jsonParam == null || TextUtils.isEmpty(jsonParam.trim())) {
            return;
        }

        // Normalizes input sent as escaped nested JSON. All backslashes are stripped, four quotes
        // in a row collapse to two, and quotes wrapping braces are removed. Example:
        // {"info":"{\"a\":1}","success_callback_js":"cb"} becomes
        // {"info":{"a":1},"success_callback_js":"cb"}. Backslashes inside values are removed as
        // well.
        String newStr = jsonParam.replaceAll("\\\\", "").replace("\"\"\"\"", "\"\"").replace("\"{", "{").replace("}\"", "}");
        JSONObject params = null;
        try {
            params = new JSONObject(newStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params == null) {
            return;
        }

        final String successCallbackJs = params.optString("success_callback_js");
        // When info is a nested object after normalization, optString returns its JSON text, so
        // the example above encrypts the string {"a":1}.
        String paramInfo = params.optString("info");

        String resultEncrypt = null;
        try {
            resultEncrypt = AES_CBC.getInstance().encrypt(paramInfo, "utf-8", AES_CBC.AES_KEY, AES_CBC.AES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An encryption exception or an empty result ends the call with no callback, so the page
        // hears nothing on failure.
        if (TextUtils.isEmpty(resultEncrypt)) {
            return;
        }
        final String result = resultEncrypt;
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                invokeJsWithValue(successCallbackJs, result);
            }
        });

    }

    /**
     * 解密数据
     */
    @JavascriptInterface
    public void dataDecrypt(String jsonParam) {

        if (context == null) {
            return;
        }
        if (jsonParam == null || TextUtils.isEmpty(jsonParam.trim())) {
            return;
        }
        JSONObject params = null;
        try {
            params = new JSONObject(jsonParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params == null) {
            return;
        }

        // Unlike dataEncrypt, the input is not normalized, so it must already be valid JSON with
        // info as a plain string.
        final String successCallbackJs = params.optString("success_callback_js");
        String paramInfo = params.optString("info");

        String resultDecrypt = null;
        try {
            resultDecrypt = AES_CBC.getInstance().decrypt(paramInfo, "utf-8", AES_CBC.AES_KEY, AES_CBC.AES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // escapeJson escapes quotes and backslashes, so the decrypted text survives being embedded
        // as a string argument in the JavaScript call. For example, {"a":1} becomes {\"a\":1}. If
        // decryption throws, escapeJson(null) returns null and the callback still fires with that
        // value.
        final String result = StringEscapeUtils.escapeJson(resultDecrypt);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                invokeJsWithValue(successCallbackJs, result);
            }
        });

    }

    // --------------------------------------
    @JavascriptInterface
    public void gotoWechatLogin(String callbackS) {
        if (context == null) {
            return;
        }
        // The page's callback data is kept in loginCallbackData. Nothing in this method invokes
        // it.
        loginCallbackData = callbackS;

        WechatLoginDialog wechatLoginDialog = new WechatLoginDialog();
        // The dialog needs a FragmentManager that matches the host type: the fragment's child
        // manager, the activity's support manager, or the support manager of the delegate's
        // activity. A host of any other type gets no dialog, though the listener is still set.
        if (getWebContainer() instanceof WebFragment) {
            wechatLoginDialog.show(((WebFragment) getWebContainer()).getChildFragmentManager(), "");
        } else if (getWebContainer() instanceof CommonWebViewActivity) {
            wechatLoginDialog.show(((CommonWebViewActivity) getWebContainer()).getSupportFragmentManager(), "");
        } else if (getWebContainer() instanceof X5WebViewDelegate) {
            wechatLoginDialog.show(((AppCompatActivity) ((X5WebViewDelegate) getWebContainer()).getActivity()).getSupportFragmentManager(), "");

        }

        // The listener is attached after show(). Confirming in the dialog starts WeChat
        // authorization, the same as quickWechatLogin does without a dialog.
        wechatLoginDialog.setClickLoginListener(new WechatLoginDialog.ClickLoginListener() {
            @Override
            public void onSuccess() {

                new WxAuthLoginHelper().gotoWeiXin();
            }
        });
    }

    @JavascriptInterface
    public void quickWechatLogin(String callbackS) {
        if (context == null) {
            return;
        }
        loginCallbackData = callbackS;

        new WxAuthLoginHelper().gotoWeiXin();
    }

    @JavascriptInterface
    public void gotoWechatShare(String jsonParam) {
        if (context == null) {
            return;
        }
        if (jsonParam == null || TextUtils.isEmpty(jsonParam.trim())) {
            return;
        }
        JSONObject params = null;
        try {
            params = new JSONObject(jsonParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params == null) {
            return;
        }

        String shareImage = params.optString("shareImage");
        String shareContent = params.optString("shareContent");
        String shareTitle = params.optString("shareTitle");
        String shareLink = params.optString("shareLink");
        String shareChannel = params.optString("shareChannel");
        String shareBase64 = params.optString("shareBase64");

        // Both values persist on the instance until the next share call replaces them.
        hasReward = params.optBoolean("hasReward");
        shareCallbackJs = params.optString("shareCallbackJs");

        ShareBean shareBean = new ShareBean();
        shareBean.setContent(shareContent);
        shareBean.setTitle(shareTitle);
        shareBean.setUrl(shareLink);

        // Channel names map to platform keys: WECHAT_FRIEND becomes platWx, and WECHAT_TIMELINE
        // becomes platWxCircle. Any other channel leaves the platform unset.
        if ("WECHAT_FRIEND".equals(shareChannel)) {
            shareBean.setPlatform("platWx");
        } else if ("WECHAT_TIMELINE".equals(shareChannel)) {
            shareBean.setPlatform("platWxCircle");
        }
        // Base64 data takes priority over shareImage. When present, the style is "1" and imgUrl
        // holds the Base64 text, which shareWithBean decodes into a picture share. Otherwise it is
        // a link share with shareImage as the thumbnail.
        if (shareBase64 == null || TextUtils.isEmpty(shareBase64)) {
            shareBean.setShareStyle("0");
            shareBean.setImgUrl(shareImage);
        } else {
            shareBean.setShareStyle("1");
            shareBean.setImgUrl(shareBase64);
        }
        // The new bean replaces the field, so a later shareComment called with an empty string
        // reshares this one.
        this.shareBean = shareBean;
        shareWithBean();
    }

    // -----------------------------

    @JavascriptInterface
    public void getCacheSize(String jsonParam) {

        if (context == null) {
            return;
        }

        if (jsonParam == null || TextUtils.isEmpty(jsonParam.trim())) {
            return;
        }

        JSONObject params = null;
        try {
            params = new JSONObject(jsonParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params == null) {
            return;
        }

        final String callbackJs = params.optString("callback_js");

        // Starts at "0M", so the page always gets an answer even when CacheUtil.getTotalCacheSize
        // throws.
        String totalCacheSize = "0M";
        try {
            totalCacheSize = CacheUtil.getTotalCacheSize(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String size = totalCacheSize;
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                invokeJsWithValue(callbackJs, size);
            }
        });


    }

    @JavascriptInterface
    public void cleanCacheSize(String jsonParam) {

        if (context == null) {
            return;
        }

        if (jsonParam == null || TextUtils.isEmpty(jsonParam.trim())) {
            return;
        }
        JSONObject params = null;
        try {
            params = new JSONObject(jsonParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params == null) {
            return;
        }

        // The cache is cleared on the calling bridge thread before the callback is queued. The
        // page is then told "0M" without the size being measured again.
        CacheUtil.clearAllCache(context);

        final String callbackJs = params.optString("callback_js");

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                invokeJsWithValue(callbackJs, "0M");
            }
        });

    }

    @JavascriptInterface
    public void checkAppNotify(final String callbackJs) {

        if (context == null) {
            return;
        }

        // Uses the app-level NotificationManagerCompat check and sends a boolean. notifyStatus
        // sends "1" or "0" from NotificationStateUtils instead.
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        final boolean areNotificationsEnabled = manager.areNotificationsEnabled();
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                invokeJsWithValue(callbackJs, areNotificationsEnabled);
                if (areNotificationsEnabled) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            com.quavafen.base.utils.PreferenceUtils.getIsOpenNotification();
                        }
                    });

                }

            }
        });


    }

    @JavascriptInterface
    public void gotoAppNotifyPage() {
        if (context == null) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {

                try {
                    // First tries the app's notification settings screen, filling both the
                    // standard extras and the "app_package"/"app_uid" extras that older Android
                    // releases read. NEW_TASK is added because context may not be an Activity.
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.getApplicationInfo().uid);

                    intent.putExtra("app_package", context.getPackageName());
                    intent.putExtra("app_uid", context.getApplicationInfo().uid);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Runs when the first startActivity throws, for example when no activity
                    // handles the notification-settings action. It falls back to the app details
                    // settings page.
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }

    @JavascriptInterface
    public void toast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 事件上报
     * tag: 事件id
     */
    @JavascriptInterface
    public void takeLog2Queue(final String tag, final String content) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // The page's tag and content go to Statistics.submitQuick on the UI thread, as the
                // page supplied them.
                Statistics.getInstance().submitQuick(tag, content);
            }
        });
    }

    @JavascriptInterface
    public void hasInstallApp(String jsonParam) {
        if (context == null) {
            return;
        }

        if (jsonParam == null || TextUtils.isEmpty(jsonParam.trim())) {
            return;
        }
        JSONObject params = null;
        try {
            params = new JSONObject(jsonParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params == null) {
            return;
        }

        // packagename is never null, because optString returns "", so the install check always
        // runs. state starts at 0 and takes whatever AppUtils.hasInstallApp returns. An empty
        // callback_js is dropped by invokeJsWithValue.
        final String packagename = params.optString("packageName");
        final String callbackJs = params.optString("callback_js");

        int state = 0;//未安装
        if (packagename != null) {
            state = AppUtils.hasInstallApp(context, packagename);

        }

        if (callbackJs != null) {
            invokeJsWithValue(callbackJs, state);
        }

    }

    @JavascriptInterface
    public void exitApp() {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // Finishes every activity the stack manager tracks, on the UI thread.
                ActivityStackManager.getInstance().finishAllActivity();
            }
        });
    }

    /**
     * 注销
     */
    @JavascriptInterface
    public void logout() {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // context is cast to Activity, so this bridge must have been built with an
                // Activity.
                SceneAdSdk.openLogoutPage((Activity) context);
            }
        });
    }


    /**
     * Set only by destroy(). It is checked by the ad listeners and the posted show runnables,
     * which the SDK or the UI queue can run after the page has been torn down.
     */
    public boolean destroyed; // 页面销毁标志，用来判断异步回调页面是否失效

    /**
     * Full-screen ad workers keyed by the page's position string. A worker is reused on later
     * loadAdSdk calls for the same position, so its first listener, callbackJs and result object
     * stay attached.
     */
    HashMap<String, AdWorker> adWorkers = new HashMap<>(); // 广告实例
    /**
     * Reset to false by every load and set true only in onAdLoaded. showAd refuses a position
     * whose flag is not true.
     */
    HashMap<String, Boolean> adLoadedStates = new HashMap<>(); //广告是否加载成功
    /**
     * The same pair of maps for banner ads, kept separate, so the same position string can have
     * both a full-screen and a banner worker.
     */
    private HashMap<String, AdWorker> bannerAdWorkers = new HashMap<>(); //横幅广告实例

    private HashMap<String, Boolean> bannerAdLoadedStates = new HashMap<>(); //横幅广告是否加载成功

    @JavascriptInterface
    public void loadAdSdk(String jsonParam) throws JSONException {

        if (context == null) {
            return;
        }

        if (jsonParam == null || TextUtils.isEmpty(jsonParam.trim())) {
            return;
        }


        JSONObject params = null;
        try {
            params = new JSONObject(jsonParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params == null) {
            return;
        }

        if (adWorkers != null) {
            final String position = params.optString("position");
            String activityEntrance = params.optString("activityEntrance");
            String activityId = params.optString("activityId");
            final String callbackJs = params.optString("callback_js");

            // One result object is shared by every event of this worker, so fields build up:
            // status is overwritten each time, and sourceType, once added on show, stays in later
            // messages. Status codes: 1 loaded, 2 failed, 3 clicked, 4 showed, 5 show failed, 6
            // closed, 7 video finished, 8 stimulate success, 9 reward finished.
            final JSONObject result = new JSONObject();
            result.put("position", position);

            AdWorker adWorker = adWorkers.get(position);

            // Cleared before start() so a showAd that arrives during a reload sees the position as
            // not loaded until onAdLoaded fires again.
            adLoadedStates.put(position, false);

            if (adWorker == null) {

                SceneAdRequest adRequest = new SceneAdRequest(position);
                SceneAdPath adPath = new SceneAdPath(activityEntrance, activityId);

                adRequest.setAdPath(adPath);

                // context is cast to Activity here and again in showAd, so loading ads needs an
                // Activity-backed bridge.
                final AdWorker gdtFullScreenVideoAdWorker = new AdWorker((Activity) context, adRequest, null);

                gdtFullScreenVideoAdWorker.setAdListener(new IAdListener() {

                    @Override
                    public void onAdLoaded() {

                        adLoadedStates.put(position, true);

                        try {
                            result.put("status", 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (callbackJs != null) {
                            invokeJsWithValue(callbackJs, result.toString());
                        }

                    }

                    @Override
                    public void onAdFailed(String s) {
                        try {
                            result.put("status", 2);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (callbackJs != null) {
                            invokeJsWithValue(callbackJs, result.toString());
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        try {
                            result.put("status", 3);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Clicks are the one event not sent to callbackJs. They call the fixed
                        // page function sdkAdListener with the result object embedded as a
                        // literal, and that call is loaded on whatever thread the SDK uses.
                        WebView webView = getWebView();
                        if (webView != null) {
                            SensorsDataAutoTrackHelper.loadUrl(webView, "javascript:sdkAdListener(" + result.toString() + ")");
                        }
                    }

                    @Override
                    public void onAdShowed() {

                        try {
                            result.put("sourceType", gdtFullScreenVideoAdWorker.getSource().getSourceType());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        try {
                            result.put("status", 4);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (callbackJs != null) {
                            invokeJsWithValue(callbackJs, result.toString());
                        }

                    }

                    @Override
                    public void onAdShowFailed() {
                        try {
                            result.put("status", 5);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (callbackJs != null) {
                            invokeJsWithValue(callbackJs, result.toString());
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        try {
                            result.put("status", 6);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (callbackJs != null) {
                            invokeJsWithValue(callbackJs, result.toString());
                        }
                    }

                    @Override
                    public void onVideoFinish() {
                        try {
                            result.put("status", 7);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (callbackJs != null) {
                            invokeJsWithValue(callbackJs, result.toString());
                        }
                    }

                    @Override
                    public void onStimulateSuccess() {
                        try {
                            result.put("status", 8);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (callbackJs != null) {
                            invokeJsWithValue(callbackJs, result.toString());
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                    }

                    @Override
                    public void onRewardFinish() {
                        try {
                            result.put("status", 9);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (callbackJs != null) {
                            invokeJsWithValue(callbackJs, result.toString());
                        }

                    }
                });

                // Cached by position, so a later load for the same position skips creation and
                // only calls start() on the existing worker.
                adWorkers.put(position, gdtFullScreenVideoAdWorker);
                adWorker = gdtFullScreenVideoAdWorker;
            }
            adWorker.start();

        }


    }

    /**
     * 显示广告
     */
    @JavascriptInterface
    public void showAd(String jsonParam) throws JSONException {

        if (context == null) {
            return;
        }

        if (jsonParam == null || TextUtils.isEmpty(jsonParam.trim())) {
            return;
        }

        JSONObject params = null;
        try {
            params = new JSONObject(jsonParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params == null) {
            return;
        }

        if (adWorkers != null) {
            final String position = params.optString("position");
            final AdWorker worker = adWorkers.get(position);
            // Shows only after onAdLoaded has set the flag. The runnable checks destroyed again,
            // because it may run after the page is gone.
            if (worker != null && adLoadedStates.get(position).booleanValue()) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed) {
                            return;
                        }
                        worker.show((Activity) context);
                    }
                }, false);
            }
        }

    }

    @JavascriptInterface
    public void loadAdView(final String jsonParam) throws JSONException {
        if (context == null) {
            return;
        }

        if (jsonParam == null || TextUtils.isEmpty(jsonParam.trim())) {
            return;
        }
        JSONObject params = null;
        try {
            params = new JSONObject(jsonParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params == null)
            return;

        final String position = params.optString("position");
        String activityEntrance = params.optString("activityEntrance");
        String activityId = params.optString("activityId");
        // The page gives width in dp, and it is converted to px here. A width of zero or less
        // means full width later, through MATCH_PARENT.
        final int width = PxUtils.dip2px(context, (float) params.optDouble("width"));
        final String callbackJs = params.optString("callback_js");

        // Each loadAdView creates a new result object and a new listener. Unlike loadAdSdk, the
        // listener is replaced on every call, so the latest callbackJs and width apply to a reused
        // worker.
        final JSONObject result = new JSONObject();
        result.put("position", position);

        AdWorker adWorker = bannerAdWorkers.get(position);
        bannerAdLoadedStates.put(position, false);
        if (adWorker == null) {

            // Created once per position and stored in the worker params. This FrameLayout is the
            // view later attached to the host's banner container and moved by showAdView.
            FrameLayout frameLayout = new FrameLayout(context);
            if (width > 0) {
                frameLayout.setLeft(0);
                frameLayout.setRight(width);
            }

            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(frameLayout);

            SceneAdRequest adRequest = new SceneAdRequest(position);
            SceneAdPath adPath = new SceneAdPath(activityEntrance, activityId);
            adRequest.setAdPath(adPath);

            adWorker = new AdWorker((Activity) context, adRequest, adWorkerParams);

            bannerAdWorkers.put(position, adWorker);
        }

        adWorker.setAdListener(new AdListenerAdapter() {

            // Per-listener flag so the size report (status 9) is sent at most once per loadAdView
            // call.
            private boolean reported = false;

            @Override
            public void onAdLoaded() {
                // A load that completes after destroy() is ignored, so nothing is attached to a
                // torn-down host.
                if (destroyed) {
                    return;
                }
                bannerAdLoadedStates.put(position, true);
                try {
                    result.put("status", 1);
                } catch (JSONException e) {
                }
                if (callbackJs != null) {
                    invokeJsWithValue(callbackJs, result.toString());
                }
                // 显示广告
                AdWorker worker = bannerAdWorkers.get(position);
                if (worker != null) {
                    AdWorkerParams adWorkerParams = worker.getParams();
                    WebPageHost webPageHost = getWebContainer();
                    if (webPageHost == null) {
                        return;
                    }
                    ViewGroup bannerContainerView = webPageHost.getBannerContainer();
                    if (bannerContainerView == null) {
                        return;
                    }

                    if (adWorkerParams != null) {

                        ViewGroup adWorkerParamsContainer = adWorkerParams.getBannerContainer();
                        if (adWorkerParamsContainer != null) {

                            // The container is attached to the host's banner container only the
                            // first time. Later loads reuse it in place.
                            if (adWorkerParamsContainer.getParent() == null) {
                                bannerContainerView.addView(adWorkerParamsContainer, width, ViewGroup.LayoutParams.WRAP_CONTENT);
                            }

                            // Old ad views are cleared before show() fills the container again,
                            // and the width is reapplied in case this load passed a different one.
                            adWorkerParamsContainer.removeAllViews();
                            ViewGroup.LayoutParams layoutParams = adWorkerParamsContainer.getLayoutParams();
                            layoutParams.width = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
                            adWorkerParamsContainer.setLayoutParams(layoutParams);
                            adWorkerParamsContainer.requestLayout();

                            // show() fills the container, and INVISIBLE then hides it while
                            // keeping it in layout, so its size can be measured. showAdView later
                            // positions the container and makes it visible.
                            worker.show((Activity) context);
                            adWorkerParamsContainer.setVisibility(View.INVISIBLE);

                            if (layoutChangeListener != null) {
                                adWorkerParamsContainer.removeOnLayoutChangeListener(layoutChangeListener);
                                layoutChangeListener = null;
                            }

                            // Reports status 9 with the width and height converted back to dp,
                            // once the container has a height above 30 px and a positive width.
                            // When the width is zero or less, the report is never sent.
                            adWorkerParamsContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                                @Override
                                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                    if (!reported) {
                                        int height = v.getHeight();
                                        if (width > 0 && height > 30) {
                                            reported = true;
                                            try {
                                                result.put("status", 9);
                                                result.put("width", PxUtils.px2dip(context, width));
                                                result.put("height", PxUtils.px2dip(context, height));
                                                if (callbackJs != null) {
                                                    invokeJsWithValue(callbackJs, result.toString());
                                                }
                                            } catch (JSONException e) {
                                            }
                                        }
                                    }
                                }
                            });
                        }

                    }
                }


            }

            @Override
            public void onAdFailed(String s) {
                if (destroyed) {
                    return;
                }
                try {
                    result.put("status", 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callbackJs != null) {
                    invokeJsWithValue(callbackJs, result.toString());
                }

            }

            @Override
            public void onAdClicked() {
                try {
                    result.put("status", 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callbackJs != null) {
                    invokeJsWithValue(callbackJs, result.toString());
                }
            }

            @Override
            public void onAdShowed() {
                try {
                    result.put("status", 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callbackJs != null) {
                    invokeJsWithValue(callbackJs, result.toString());
                }
            }

            @Override
            public void onAdShowFailed() {
                try {
                    result.put("status", 5);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callbackJs != null) {
                    invokeJsWithValue(callbackJs, result.toString());
                }
            }

            @Override
            public void onAdClosed() {
                try {
                    result.put("status", 6);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callbackJs != null) {
                    invokeJsWithValue(callbackJs, result.toString());
                }
            }
        });
        adWorker.start();
    }

    private View.OnLayoutChangeListener layoutChangeListener;

    @JavascriptInterface
    public void showAdView(String jsonParam) throws JSONException {

        if (context == null) {
            return;
        }

        if (jsonParam == null || TextUtils.isEmpty(jsonParam.trim())) {
            return;
        }

        JSONObject params = null;
        try {
            params = new JSONObject(jsonParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params == null) {
            return;
        }

        // x and y are read as whole dp values, so fractions are truncated, and then converted to
        // px.
        int xPx = params.optInt("x");
        int yPx = params.optInt("y");

        final int x = PxUtils.dip2px(context, xPx);
        final int y = PxUtils.dip2px(context, yPx);

        final String position = params.optString("position");

        final AdWorker worker = bannerAdWorkers.get(position);
        // The position must have a worker and a banner loaded flag of true. The move then runs on
        // the UI thread, where destroyed is checked again.
        if (worker != null && bannerAdLoadedStates.get(position).booleanValue()) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (destroyed) {
                        return;
                    }
                    AdWorkerParams adWorkerParams = worker.getParams();
                    WebPageHost webPageHost = getWebContainer();
                    if (webPageHost == null) {
                        return;
                    }
                    ViewGroup bannerContainerView = webPageHost.getBannerContainer();
                    if (bannerContainerView == null) {
                        return;
                    }

                    if (adWorkerParams != null) {

                        ViewGroup adWorkerParamsContainer = adWorkerParams.getBannerContainer();
                        if (adWorkerParamsContainer != null) {

                            // A zero-duration animation places the container at x and y within its
                            // parent, as an immediate jump. It is then made visible, ending the
                            // INVISIBLE state set after load.
                            adWorkerParamsContainer.animate().setDuration(0).x(x).y(y).start();
                            adWorkerParamsContainer.setVisibility(View.VISIBLE);

                        }
                    }
                }
            }, false);
        }
    }

    @JavascriptInterface
    public void hideAdView(final String jsonParam) throws JSONException {
        if (context == null) {
            return;
        }

        if (jsonParam == null || TextUtils.isEmpty(jsonParam.trim())) {
            return;
        }

        // Parsing happens inside the UI-thread runnable, after the destroyed check. A later
        // loadAdView refills the container.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (bannerAdWorkers != null) {
                    JSONObject params = null;
                    try {
                        params = new JSONObject(jsonParam);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (params == null) {
                        return;
                    }

                    final String position = params.optString("position");
                    AdWorker worker = bannerAdWorkers.get(position);
                    if (worker != null) {
                        AdWorkerParams adWorkerParams = worker.getParams();
                        ViewGroup adWorkerParamsContainer = adWorkerParams.getBannerContainer();
                        if (adWorkerParamsContainer != null) {
                            // Only the ad's views are removed. The container stays attached at its
                            // last position and visibility, and the loaded flag stays true.
                            adWorkerParamsContainer.removeAllViews();
                        }
                    }
                }
            }
        }, false);
    }
}
