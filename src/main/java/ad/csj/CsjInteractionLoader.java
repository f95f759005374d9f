/*
 * Loads and shows a single interaction ad. loadAfterInit requests one with the default vertical
 * slot and stores the returned TTInteractionAd. It forwards the ad's click, show and dismiss
 * events to adListener and reports loaded as soon as the ad arrives. doShow later displays the ad
 * over the given activity. A load error is logged with sceneAdId and positionId, then passed on
 * through loadNext and recorded with loadFailStat.
 */
package ad.csj;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class CsjInteractionLoader extends CsjBaseLoader {

    /**
     * Null until onInteractionAdLoad runs; doShow ignores calls until then.
     */
    private TTInteractionAd interactionAd;

    public CsjInteractionLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener listener, AdWorkerParams params, String tag) {
        super(context, adSource, positionConfigItem, listener, params, tag);
    }

    /**
     * The request uses createDefaultSlot directly, so the useModule choice made in createSlot does
     * not apply here.
     */
    @Override
    protected void loadAfterInit() {
        // 穿山甲图片竖版广告  交互类型
        createAdNative2().loadInteractionAd(createDefaultSlot(), new TTAdNative.InteractionAdListener() {

            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, "CSJLoader onError"
                        + ",sceneAdId:" + sceneAdId
                        + ",position:" + positionId + ",code: " + code + ", message: " + message);
                loadNext();
                // Recorded as "code-message"; for example, code 20001 with message "x" gives
                // "20001-x".
                loadFailStat(code+"-"+message);
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd interactionAd) {
                LogUtils.logi(AD_LOG_TAG, "CSJLoader onInteractionAdLoad  sceneAdId:" + sceneAdId
                        + ",position:" + positionId);
                // The qualified name is needed because the callback parameter has the same name as
                // the field.
                CsjInteractionLoader.this.interactionAd = interactionAd;
                CsjInteractionLoader.this.interactionAd.setDownloadListener(new AdDownloadListener(CsjInteractionLoader.this));
                interactionAd.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdClicked");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdShow"
                                + " sceneAdId:" + sceneAdId
                                + ",position:" + positionId);
                       if(adListener != null){
                           adListener.onAdShowed();
                       }
                    }

                    @Override
                    public void onAdDismiss() {
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdDismiss");
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }
                });

                // No render step exists for this ad type, so loaded is reported as soon as the ad
                // arrives, unlike in the express loaders.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

        });


    }

    @Override
    protected void doShow(Activity activity) {
        // Both the stored ad and a non-null activity are required; otherwise the call does
        // nothing.
        if(interactionAd != null && activity != null){
            interactionAd.showInteractionAd(activity);
        }
    }
}
