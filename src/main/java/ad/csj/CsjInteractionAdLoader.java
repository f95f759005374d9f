/*
 * Serves an interstitial placement by loading a full-screen video ad through its own fixed slot.
 * At load time it attaches a listener that forwards SDK events to adListener and shows or hides
 * the floating tip. doShow plays the ad in the GAME_GIFT_BONUS scene only after a successful load.
 * destroy drops the ad reference, so later shows do nothing. The loader reports INTERACTION as its
 * source type and false from isVideo, even though the SDK object is a full-screen video.
 */
package ad.csj;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.obraren.sceneadsdk.adcore.ad.controller.VideoAdFloatController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 穿山甲插屏广告加载器
 */
public class CsjInteractionAdLoader extends CsjBaseLoader {

    /**
     * Null before onFullScreenVideoAdLoad runs and again after destroy; doShow checks it before
     * playing.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    public CsjInteractionAdLoader(Context context,
                                  AdSource sourceTag,
                                  PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener adListener,
                                  AdWorkerParams params,
                                  String sceneAdId) {
        super(context, sourceTag, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {

        // The slot is built here rather than through a base-class helper. It uses positionId as
        // the code id, a 500 by 500 express size, deep links enabled and vertical orientation.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        createAdNative2().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The unqualified toString() here belongs to the anonymous listener, not to the
                // loader.
                LogUtils.loge(AD_LOG_TAG, toString() + " CSJLoader onError"
                                + ",sceneAdId:" + sceneAdId
                                + ",position:" + positionId
                                + ",code: " + code
                                + ", message: " + message
                );
                // For example, code 40001 with message "no fill" is recorded as "40001-no fill"
                // after the chain moves to the next source.
                loadNext(); //穿山甲广告加载失败，继续加载备用广告源
                loadFailStat(code + "-" + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

                LogUtils.logi(AD_LOG_TAG, toString() + " CSJLoader onFullScreenVideoAdLoad"
                                + " sceneAdId:" + sceneAdId
                                + ",position:" + positionId
                );

                fullScreenVideoAd = ad;
                // The ad is stored first so doShow can use it. Download events go to an
                // AdDownloadListener bound to this loader.
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(CsjInteractionAdLoader.this));

                // This listener is attached only once, at load time; doShow does not set it again
                // before playing.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdShow"
                                        + " sceneAdId:" + sceneAdId
                                        + ",position:" + positionId
                        );

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // With no params, an empty tip is shown. The tip is hidden again in
                        // onVideoComplete or onAdClose.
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
                        // The listener calls come before hideTip here. onRewardFinish always
                        // precedes onAdClosed, and both are skipped together when adListener is
                        // null.
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdClose");
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onVideoComplete");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // hideTip also runs on close, so a video that completes and is then closed
                        // hides the tip twice.
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onSkippedVideo() {
                        // A skip only forwards the event; the tip remains until close or
                        // completion hides it.
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onSkippedVideo");
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                });

                // Listeners are attached before onAdLoaded, so a show started from that callback
                // still reports its events.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                // Only logged; doShow may run before caching finishes.
                LogUtils.logi(AD_LOG_TAG, toString() + " CSJLoader onFullScreenVideoCached");
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        if (fullScreenVideoAd != null && activity != null) {
            // Plays with the GAME_GIFT_BONUS scene and a null scene string. A missing ad or a
            // missing activity makes this a no-op.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs first. Then the ad reference is dropped, so doShow does nothing until
        // another load succeeds.
        super.destroy();

        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected boolean isVideo() {
        return false;
    }
}
