// Stand-in for the maker ad SDK's AdLoader: one ad source's loader in a position's waterfall. The
// AdWorker creates it, calls load() (the subclass's loadAfterInit) and show() (doShow); a subclass
// calls loadNext() when its source fails, which moves the worker on to the next source. A native ad
// is drawn by the ad.render render that AdViewFactory picks for the position's style code: into the
// banner container, or (interstitial) into a popup over the activity whose countdown ticks each
// second; the render's close button removes it and reports the close. A loaded ad that supports
// caching goes to the project's ad.cache.AdCachePool (toCache hands over this loader itself); a worker
// that takes it from there shows it once: a shown loader counts as used (isHasTransferShow).
package com.obraren.sceneadsdk.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import ad.render.AdViewFactory;
import ad.render.CountdownNativeAdRender;
import ad.render.NativeAdRender;

public abstract class AdLoader {
    public static String AD_LOG_TAG = "SceneAdSdk_AdLoad";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected String positionId;
    protected String sceneAdId;
    protected Context context;
    protected Application application;
    protected IAdListener adListener;
    protected AdWorkerParams params;
    protected AdSource adSource;
    protected PositionConfigBean.PositionConfigItem positionConfigItem;
    protected NativeAd<?> nativeAdData;
    protected boolean loadSucceed;

    private AdWorker targetWorker;
    private boolean movedOn;
    private String failMessage;
    private double ecpm;
    private final String sessionId = java.util.UUID.randomUUID().toString();
    private boolean cached;
    private boolean hasTransferShow;
    private boolean vadPosIdRequest;
    private boolean highEcpmPoolCache;
    private int cacheQuoteCount;
    private int impressionOrder;

    public AdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        this.application = (Application) context.getApplicationContext();
        this.adSource = adSource;
        this.positionConfigItem = positionConfigItem;
        this.positionId = positionConfigItem != null ? positionConfigItem.getAdId() : null;
        this.adListener = adListener;
        this.params = params;
        this.sceneAdId = sceneAdId;
    }

    protected abstract void loadAfterInit();

    protected abstract void doShow(Activity activity);

    protected boolean isVideo() {
        return false;
    }

    protected AdSourceType getAdSourceType() {
        return AdSourceTypeUtils.getAdSourceType(this);
    }

    public void destroy() {
        targetWorker = null;
    }

    public boolean isSupportCache() {
        return false;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    protected NativeAdRender wrapperRender(NativeAdRender render) {
        return render;
    }

    protected CountdownNativeAdRender wrapperRender(CountdownNativeAdRender render) {
        return render;
    }

    /** Called by the worker: starts this source's load. A load that throws counts as a failure. */
    public final void load(AdWorker worker) {
        targetWorker = worker;
        try {
            loadAfterInit();
        } catch (RuntimeException e) {
            LogUtils.loge(AD_LOG_TAG, getClass().getSimpleName() + " load threw " + e);
            loadFailStat(String.valueOf(e));
            loadNext();
        }
    }

    /** Called by the worker: shows the loaded ad. A show that throws is reported as a show failure. */
    public final void show(Activity activity) {
        hasTransferShow = true;
        try {
            doShow(activity);
        } catch (RuntimeException e) {
            LogUtils.loge(AD_LOG_TAG, getClass().getSimpleName() + " show threw " + e);
            showFailStat(String.valueOf(e));
            if (adListener != null) adListener.onAdShowFailed();
        }
    }

    /** This source failed: the worker moves on to the next one (only once per load). */
    protected void loadNext() {
        if (movedOn) return;
        movedOn = true;
        loadSucceed = false;
        if (targetWorker != null) targetWorker.onLoaderFailed(this);
    }

    protected void loadFailStat(String message) {
        failMessage = message;
        LogUtils.loge(AD_LOG_TAG, "load failed, position " + positionId + " (" + sceneAdId + "): " + message);
    }

    protected void showFailStat(String message) {
        LogUtils.loge(AD_LOG_TAG, "show failed, position " + positionId + " (" + sceneAdId + "): " + message);
    }

    public String getFailMessage() {
        return failMessage;
    }

    protected void renderNativeView() {
        renderNativeView(false);
    }

    protected void renderNativeView(boolean isVideo) {
        renderNativeViewWithActivity(null, isVideo);
    }

    protected void renderNativeViewWithActivity(Activity activity, boolean isVideo) {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (nativeAdData == null || container == null) {
            showFailStat("native ad or banner container missing");
            if (adListener != null) adListener.onAdShowFailed();
            return;
        }
        NativeAdRender render = wrapperRender(AdViewFactory.createBannerView(getAdStyle(), container.getContext(), container, nativeAdData));
        container.removeAllViews();
        showRender(render, container, container);
    }

    protected void renderNativeInteraction(Activity activity) {
        View content = activity != null ? activity.findViewById(android.R.id.content) : null;
        if (nativeAdData == null || !(content instanceof ViewGroup)) {
            showFailStat("native ad or activity missing");
            if (adListener != null) adListener.onAdShowFailed();
            return;
        }
        final ViewGroup root = (ViewGroup) content;
        final FrameLayout popup = new FrameLayout(activity);
        popup.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        root.addView(popup, new FrameLayout.LayoutParams(-1, -1));
        final CountdownNativeAdRender render = wrapperRender(AdViewFactory.createFeedView(getAdStyle(), activity, popup, nativeAdData));
        showRender(render, popup, root);
        tick(render, popup, INTERACTION_COUNTDOWN);
    }

    /** Seconds an interstitial native ad counts down; the render is told -1 when it is over. */
    static final int INTERACTION_COUNTDOWN = 5;

    private void tick(final CountdownNativeAdRender render, final View popup, final int remain) {
        if (popup.getParent() == null) return;
        render.setCountdown(remain);
        if (remain >= 0) MAIN.postDelayed(() -> tick(render, popup, remain - 1), 1000);
    }

    /** Fills the render from the ad, puts its view into the host and lets its close button take it out of parent. */
    private void showRender(NativeAdRender render, ViewGroup host, final ViewGroup parent) {
        final View view = render.getContainer();
        host.addView(view);
        render.setNativeDate(nativeAdData);
        render.setLoaded(true);
        final View shown = host == parent ? view : host;
        View close = render.getCloseButton();
        if (close != null) {
            close.setOnClickListener(v -> {
                parent.removeView(shown);
                if (adListener != null) adListener.onAdClosed();
            });
        }
    }

    private int getAdStyle() {
        return positionConfigItem != null ? positionConfigItem.getAdStyle() : 0;
    }

    public String getPositionId() {
        return positionId;
    }

    public AdSource getSource() {
        return adSource;
    }

    public AdWorker getTargetWorker() {
        return targetWorker;
    }

    public NativeAd<?> getNativeADData() {
        return nativeAdData;
    }

    protected void setCurADSourceEcpmPrice(double ecpm) {
        this.ecpm = ecpm;
    }

    public double getEcpm() {
        return ecpm;
    }

    /** A worker that took this loader from the cache: events now go to its listener. */
    public void handTo(AdWorker worker) {
        targetWorker = worker;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** The ad has been shown (a cached ad is used up by it). */
    public boolean isHasTransferShow() {
        return hasTransferShow;
    }

    /** The cache keeps this loader itself; a loader handed to the cache is not destroyed by its worker. */
    public AdLoader toCache() {
        cached = true;
        return this;
    }

    public boolean isCached() {
        return cached;
    }

    public void addCacheQuoteCount() {
        cacheQuoteCount++;
    }

    public void setVADPosIdRequest() {
        vadPosIdRequest = true;
    }

    public void setHighEcpmPoolCache() {
        highEcpmPoolCache = true;
    }

    /** The loader its worker's waterfall settled on. */
    public AdLoader getSucceedLoader() {
        return targetWorker != null ? targetWorker.getSucceedLoader() : null;
    }

    /** Place among the cached ads of a pool in which they would be shown. */
    public void setImpressionOrder(int order) {
        impressionOrder = order;
    }

    boolean isVideoAd() {
        return isVideo();
    }
}
