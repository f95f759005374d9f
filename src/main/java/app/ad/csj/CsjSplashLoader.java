/*
 * Loads a splash ad through the mediation SDK's TTSplashAd and shows it inside a container taken
 * from the worker params. Unlike the other loaders, loadAfterInit calls loadAd directly, not
 * through executeLoad, and passes a 3000 ms timeout. A load failure and a timeout are both handled
 * by recording the failure and calling loadNext. Click, show, skip and dismiss events go to the
 * shared IAdListener, with skip and dismiss both reported as onAdClosed. destroy releases the SDK
 * ad after the base cleanup.
 */
package app.ad.csj;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 开屏广告加载类
 */
public class CsjSplashLoader extends BaseAdLoader {

    /**
     * Passed to loadAd as the load timeout, in milliseconds; when it runs out, the onAdLoadTimeout
     * callback is used.
     */
    public static final int LOAD_TIMEOUT = 3000;

    private TTSplashAd splashAd;

    public CsjSplashLoader(
            Context context,
            AdSource adSource,
            PositionConfigBean.PositionConfigItem adItem,
            IAdListener adListener,
            AdWorkerParams params,
            String positionId
    ) {
        super(context, adSource, adItem, adListener, params, positionId);
    }

    @Override
    protected void loadAfterInit() {
        // An Activity is required; without one the loader calls loadNext, records the failure and,
        // in debug builds, shows a toast, then returns.
        if (activity == null) {
            String tipMsg = "广告位 " + sceneAdId + " CSJ M聚合 开屏 不支持使用非Activity类型的context！";
            LogUtils.logi(AD_LOG_TAG, tipMsg);
            loadNext();
            loadFailStat(tipMsg);

            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, "广告位 " + sceneAdId + " " + tipMsg, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // 创建开屏广告请求参数 AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setImageAdSize(1080, 1920)
                .build();

        splashAd = new TTSplashAd(activity, positionId);

        // The event listener is set before loadAd so that no show or click events are missed.
        splashAd.setTTAdSplashListener(new TTSplashAdListener() {

            @Override
            public void onAdClicked() {
                // 广告被点击时回调
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader1 onAdClicked");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShow() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader1 onAdShow");
                // The serving network's platform and slot ids are reported when the splash shows.
                uploadLoadSuccessInfo(splashAd.getAdNetworkPlatformId(), splashAd.getAdNetworkRitId());
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            // Skip and dismiss both map to onAdClosed, so the owner does not tell the two apart.
            @Override
            public void onAdSkip() {
                // 跳过时回调
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader1 onAdClosed");

                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdDismiss() {
                // 消失时回调
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader1 onAdClosed");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });

        // The request starts at once, with the fixed 1080x1920 slot built above.
        splashAd.loadAd(adSlot, new TTSplashAdLoadCallback() {

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                // 请求广告失败回调
                String tipMsg = adError.code + "-" + adError.message + ", " + adError.thirdSdkErrorCode + " : " + adError.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, "CsjMediationLoader1 onAdFail " + tipMsg);
                loadFailStat(tipMsg);

                loadNext();
            }

            @Override
            public void onSplashAdLoadSuccess() {
                // 请求广告成功回调
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader1 onAdLoaded ");
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdLoadTimeout() {
                // 加载超时回调
                LogUtils.loge(AD_LOG_TAG, "CsjMediationLoader1 onAdFail " + "onAdLoadTimeout");
                // A timeout is treated like a load failure: it is recorded, then loadNext is
                // called.
                loadFailStat("onAdLoadTimeout");
                loadNext();
            }
        }, LOAD_TIMEOUT);

    }


    @Override
    protected void doShow(Activity activity) {
        // The ad is drawn into params.getBannerContainer(), not into the activity argument;
        // without a container the show is recorded as a failure and skipped.
        if (params == null || params.getBannerContainer() == null) {
            loadFailStat("CSJ 聚合开屏广告 展示需要设置一个广告容器");
            LogUtils.loge(AD_LOG_TAG, "params.getBannerContainer() could not be null");
            return;
        }
        if (splashAd != null) {
            // If the load never created an ad (no Activity), nothing is shown and nothing is
            // recorded.
            splashAd.showAd(params.getBannerContainer());
        }
    }

    @Override
    public void destroy() {
        // Base cleanup first, then the SDK splash ad is destroyed if it exists.
        super.destroy();

        if (splashAd != null) {
            splashAd.destroy();
        }
    }
}
