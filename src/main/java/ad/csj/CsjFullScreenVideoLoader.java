/*
 * Requests a full-screen video ad, stores it and builds an interaction listener that forwards SDK
 * playback events to adListener and drives the floating video tip. doShow only plays once
 * onFullScreenVideoAdLoad has set fullScreenVideoAd; before that, or after a load error, it does
 * nothing. The tip shown in onAdShow is hidden by both onVideoComplete and onAdClose. isVideo
 * returns true for this loader.
 */
package ad.csj;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.obraren.sceneadsdk.adcore.ad.controller.VideoAdFloatController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 穿山甲全屏视频广告
 */
public class CsjFullScreenVideoLoader extends CsjBaseLoader {

    /**
     * Stays null until a load succeeds, which makes doShow a no-op before then.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Kept in a field so doShow can attach the same listener again right before playback.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public CsjFullScreenVideoLoader(Context context,
                                    AdSource sourceTag,
                                    PositionConfigBean.PositionConfigItem positionConfigItem,
                                    IAdListener adListener,
                                    AdWorkerParams params,
                                    String sceneAdId) {
        super(context, sourceTag, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {

        // createSlot supplies the request slot. The SDK reports the outcome on the anonymous
        // listener, so state set there becomes visible to doShow only after the callback runs.
        createAdNative2().loadFullScreenVideoAd(createSlot(),
                new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // The unqualified toString() resolves to the anonymous listener, not to
                        // the loader.
                        LogUtils.loge(AD_LOG_TAG, toString() + " CSJLoader onError"
                                        + ",sceneAdId:" + sceneAdId
                                        + ",position:" + positionId
                                        + ",code: " + code
                                        + ", message: " + message
                        );
                        // The chain moves on first and the reason is then recorded as
                        // "code-message"; for example, 40001 and "no fill" give "40001-no fill".
                        loadNext(); //穿山甲广告加载失败，继续加载备用广告源
                        loadFailStat(code + "-" + message);
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        LogUtils.logi(AD_LOG_TAG, toString() + " CSJLoader onFullScreenVideoAdLoad"
                                + " sceneAdId:" + sceneAdId
                                + ",position:" + positionId
                        );

                        // The ad is stored before any listener is attached. Download events are
                        // routed through an AdDownloadListener bound to this loader.
                        fullScreenVideoAd = ad;
                        fullScreenVideoAd.setDownloadListener(new AdDownloadListener(CsjFullScreenVideoLoader.this));

                        // A new listener is built on each successful load and replaces the
                        // previously stored one.
                        interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdShow"
                                        + " sceneAdId:" + sceneAdId
                                        + ",position:" + positionId
                                );

                                if (adListener != null) {
                                    adListener.onAdShowed();
                                }
                                // With no params, an empty tip is shown. The tip is hidden when
                                // the video completes or the ad closes.
                                VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdVideoBarClick");
                                if (adListener != null) {
                                    adListener.onAdClicked();
                                }
                            }

                            @Override
                            public void onAdClose() {
                                LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdClose");
                                // The tip is hidden first. Then, only when a listener exists,
                                // onRewardFinish is reported and after it onAdClosed.
                                VideoAdFloatController.getIns(application).hideTip();
                                if (adListener != null) {
                                    adListener.onRewardFinish();
                                    adListener.onAdClosed();
                                }
                            }

                            @Override
                            public void onVideoComplete() {
                                // The listener hears about completion before the tip is hidden. A
                                // later close calls hideTip again.
                                LogUtils.logi(AD_LOG_TAG, "CSJLoader onVideoComplete");
                                if (adListener != null) {
                                    adListener.onVideoFinish();
                                }
                                VideoAdFloatController.getIns(application).hideTip();
                            }

                            @Override
                            public void onSkippedVideo() {
                                // A skip only forwards the event; the tip stays until onAdClose
                                // hides it.
                                LogUtils.logi(AD_LOG_TAG, "CSJLoader onSkippedVideo");
                                if (adListener != null) {
                                    adListener.onSkippedVideo();
                                }
                            }

                        };

                        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                        // onAdLoaded fires only after both listeners are attached, so a show
                        // triggered from that callback does not miss events.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                        // Caching is only logged. Readiness was already signalled by onAdLoaded,
                        // so doShow can run before the video is cached.
                        LogUtils.logi(AD_LOG_TAG, toString() + " CSJLoader onFullScreenVideoCached");
                    }
                });
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a loaded ad or without an activity, nothing plays and no listener event is sent.
        if (fullScreenVideoAd != null && activity != null) {
            // The stored listener is set on the ad again before each show.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }

    @Override
    protected boolean isVideo() {
        return true;
    }
}
