/*
 * Loads one mediated banner through the ad SDK's banner view and reports its events to the shared
 * ad listener. loadAfterInit builds the view and attaches the event listener, then hands
 * loadBannerAd to executeLoad. A failed load records a fail stat and passes control on through
 * loadNext. A successful load only notifies the listener; the success statistics are uploaded
 * later, when the banner is shown. doShow puts the loaded view into the container from the worker
 * params, and destroy releases it.
 */
package app.ad.csj;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerView;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * <des>
 *     穿山甲的banner广告加载器
 * </des>
 */
public class CsjBannerLoader extends BaseAdLoader {


    private TTBannerView bannerView;

    public CsjBannerLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                           IAdListener listener, AdWorkerParams params, String adUnitId) {
        super(context, source, item, listener, params, adUnitId);
    }

    @Override
    protected void loadAfterInit() {
        // Kept in a field because the show callback, loadBannerAd, doShow and destroy all reach it
        // after this method returns.
        bannerView = new TTBannerView(context, positionId);
        bannerView.setRefreshTime(9999);
        bannerView.setAllowShowCloseBtn(true);
        // Attached before loadAd is issued, so it is already in place for any event the view
        // raises later.
        bannerView.setTTAdBannerListener(new TTAdBannerListener() {
            @Override
            public void onAdOpened() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader5 onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader5 onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader5 onAdClosed");
                if(adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdClicked() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader5 onAdClicked");
                if(adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShow() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader5 onAdShow");
                //统计加载成功的信息
                uploadLoadSuccessInfo(bannerView.getAdNetworkPlatformId(), bannerView.getAdNetworkRitId());
                if(adListener != null) {
                    adListener.onAdShowed();
                }
            }
        });
        executeLoad(this::loadBannerAd);
    }

    private void loadBannerAd() {
        AdSlot slot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setBannerSize(6)
                .setImageAdSize(300, 150)
                .build();
        bannerView.loadAd(slot, new TTAdBannerLoadCallBack() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                // The reason has the form code-message, thirdCode: thirdMessage, so both the
                // mediation error and the underlying network's error reach the fail stat.
                String reason = adError.code + "-" + adError.message + ", " + adError.thirdSdkErrorCode + ": " + adError.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, "CsjMediationLoader5 loadFailStat " + reason);
                loadFailStat(reason);
                loadNext();
            }

            @Override
            public void onAdLoaded() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader5 onAdLoaded");
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });


    }

    @Override
    protected void doShow(Activity activity) {
        // Expects a finished load: the view from getBannerView is appended to the params container
        // as is.
        params.getBannerContainer().addView(bannerView.getBannerView());
    }

    @Override
    public void destroy() {
        super.destroy();
        // The null check covers destroy being called before loadAfterInit created the view.
        if(bannerView != null) {
            bannerView.destroy();
        }
    }
}
