/*
 * Loads one mediated native ad and shows it as an SDK-rendered template view or through the base
 * class's self-rendering path, which here is given the showing Activity. The constructor reads the
 * template or self-rendered style from the position config. loadAfterInit checks for a container
 * before loadNativeAd runs through executeLoad. The load callback keeps the first ad, uploads
 * success stats, wraps it as nativeAdData and attaches a listener matching its kind. Template
 * views reach the container only from the render-success callback that doShow's render call leads
 * to. destroy releases all returned ads.
 */
package app.ad.csj;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdListener;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import app.ad.CsjNativeAd;
import app.ad.platform.PlatformNameMapper;

import java.util.List;

/**
 * <des>
 *     穿山甲聚合的原生广告加载器
 * </des>
 */
public class CsjNativeVideoLoader extends BaseAdLoader {

    /**
     * Holds every ad from the last load callback so destroy can release them all, including any
     * that were never shown.
     */
    private List<TTNativeAd> adList;
    private TTUnifiedNativeAd unifiedAd;
    /**
     * The single ad in use; it is null before a non-empty load, which makes the express and video
     * checks return false.
     */
    private TTNativeAd nativeAd;

    /**
     * 广告样式类型，模版广告为1，自渲染广告为2，由广告位配置决定
     */
    private final int adStyleType;

    public CsjNativeVideoLoader(Context context,
                           AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                           AdWorkerParams params, String adUnitId) {
        super(context, source, item, listener, params, adUnitId);
        // Evaluated once, so changing the config item after construction does not change the
        // requested style.
        adStyleType = item.isUseModule() ? 1 : 2;
    }

    @Override
    protected void loadAfterInit() {
        // Without a container the ad could never be shown, so loading is skipped. This path
        // records a failure stat and hands over to the next source.
        if(params == null || params.getBannerContainer() == null) {
            LogUtils.loge(AD_LOG_TAG, "CsjMediationLoader7 banner container could not be null");
            loadFailStat("banner container could not be null");
            loadNext();
            return;
        }
        // Built only once a container is known, and loadNativeAd depends on it being non-null.
        unifiedAd = new TTUnifiedNativeAd(context, positionId);
        executeLoad(this::loadNativeAd);
    }

    private void loadNativeAd() {
        // The slot asks for exactly one ad with the configured style and the video options from
        // buildVideoOption, so only the first list element is ever used.
        AdSlot slot = new AdSlot.Builder()
                .setTTVideoOption(buildVideoOption())//设置视频广告参数
                .setAdStyleType(adStyleType)//设置广告样式类型（模版广告和自渲染）
                .setSupportDeepLink(true)
                .setImageAdSize(640, 320)//能够接受的图片大小
                .setAdCount(1)
                .build();
        unifiedAd.loadAd(slot, new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoadedFial(AdError adError) {
                // The reason combines the mediation code and message with the third-party code and
                // message, in the form code-message, thirdCode: thirdMessage.
                String reason = adError.code + "-" + adError.message + ", " + adError.thirdSdkErrorCode + ": " + adError.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, "CsjMediationLoader7 loadFailStat " + reason);
                loadFailStat(reason);
                loadNext();
            }

            @Override
            public void onAdLoaded(List<TTNativeAd> list) {
                // Assigned before the empty check, so destroy still clears an empty list that came
                // back.
                adList = list;
                if (list == null || list.size() == 0) {
                    LogUtils.loge(AD_LOG_TAG, "CsjMediationLoader7 " + "广告成功返回但为空");
                    loadFailStat("广告成功返回但为空");
                    loadNext();
                } else {
                    LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader7 onAdLoaded");
                    // Only the first element is used, matching the count of one in the slot.
                    nativeAd = list.get(0);
                    //统计加载成功的信息
                    uploadLoadSuccessInfo(nativeAd.getAdNetworkPlatformId(), nativeAd.getAdNetworkRitId());
                    nativeAdData = new CsjNativeAd(nativeAd, PlatformNameMapper.getPlatformName(nativeAd.getAdNetworkPlatformId()), adListener);
                    // Template ads also need render callbacks, which self-rendered ads do not get.
                    if(isExpressNativeAd()) {
                        nativeAd.setTTNativeAdListener(new TTNativeExpressAdListener() {
                            @Override
                            public void onAdClick() {
                                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader7 onAdClicked");
                                if (adListener != null) {
                                    adListener.onAdClicked();
                                }
                            }

                            @Override
                            public void onAdShow() {
                                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader7 onAdShow");
                                if (adListener != null) {
                                    adListener.onAdShowed();
                                }
                            }

                            @Override
                            public void onRenderFail(View view, String s, int i) {
                                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader7 onAdShowFailed " + i + "," + s);
                                if (adListener != null) {
                                    adListener.onAdShowFailed();
                                }
                            }

                            @Override
                            public void onRenderSuccess(View view, float v, float v1) {
                                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader7 onRenderSuccess");
                                View expressView = nativeAd.getExpressView();
                                // A view attached to an old parent is removed first, because
                                // Android's addView throws IllegalStateException for a child that
                                // already has a parent.
                                if (expressView.getParent() != null) {
                                    ((ViewGroup)expressView.getParent()).removeView(expressView);
                                }
                                // The template view joins the container only here, after a
                                // successful render.
                                params.getBannerContainer().addView(expressView);
                            }
                        });
                    }else {
                        nativeAd.setTTNativeAdListener(new TTNativeAdListener() {
                            @Override
                            public void onAdClick() {
                                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader7 onAdClicked");
                                if (adListener != null) {
                                    adListener.onAdClicked();
                                }
                            }

                            @Override
                            public void onAdShow() {
                                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader7 onAdShow");
                                if(adListener != null) {
                                    adListener.onAdShowed();
                                }
                            }
                        });
                    }
                    // Sent after the listener is attached and only when the list was non-empty;
                    // the empty path goes to loadNext instead.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // For template ads nothing is added here; the view arrives through onRenderSuccess, and
        // onRenderFail sends onAdShowFailed.
        if(isExpressNativeAd()) {
            LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader7 doShow isExpressAd");
            nativeAd.render();
            return;
        }

        LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader7 doShow  renderNativeView adMode : " + nativeAd.getAdImageMode());
        // The self-rendered ad is drawn by the base class with the showing Activity and a flag
        // telling whether its image mode marks it as video.
        renderNativeViewWithActivity(activity, isVideoMode());
    }

    @Override
    protected boolean isVideo() {
        // Answers the base class's video query from the loaded ad, and returns false before one
        // exists.
        return isVideoMode();
    }

    // 图片模式5和15为视频广告
    private boolean isVideoMode() {
        return nativeAd != null && (nativeAd.getAdImageMode() == 5 || nativeAd.getAdImageMode() == 15);
    }

    private boolean isExpressNativeAd() {
        return nativeAd != null && nativeAd.isExpressAd();
    }


    @Override
    public void destroy() {
        super.destroy();
        // Releases each returned ad, then clears and drops the list and the chosen ad, so later
        // checks see no ad.
        if(adList != null && adList.size() > 0) {
            for (TTNativeAd ad : adList) {
                ad.destroy();
            }
        }
        if(adList != null) {
            adList.clear();
        }
        adList = null;
        nativeAd = null;
    }
}
