/*
 * Loads and shows a Klevin interstitial ad and forwards its events to the shared ad listener.
 * loadAfterInit validates the position id, requests a single ad and stores it in interstitialAd
 * once it arrives. doShow does nothing until that field is set; otherwise it attaches an event
 * listener and then shows the ad. destroy detaches the listener and drops the stored ad, after
 * which doShow is again a no-op.
 */
package ad.klevin;

import android.app.Activity;
import android.content.Context;

import com.tencent.klevin.ads.ad.InterstitialAd;
import com.tencent.klevin.ads.ad.InterstitialAdRequest;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class KlevinInterstitialLoader extends KlevinBaseLoader {
    /**
     * Written by the load callback and read by doShow and destroy; null means nothing is ready to
     * show.
     */
    private InterstitialAd interstitialAd;

    public KlevinInterstitialLoader(Context appContext, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(appContext, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long posId = parsePositionId();
        // parsePositionId has already moved on to the next source and recorded the failure, so
        // returning here avoids reporting it twice.
        if (posId == 0) return;

        InterstitialAdRequest.Builder b = new InterstitialAdRequest.Builder();
        b.setAdCount(1).setPosId(posId);

        // The result arrives asynchronously, so loadAfterInit returns before the ad is stored.
        InterstitialAd.load(b.build(), new InterstitialAd.InterstitialAdLoadListener() {
            @Override
            public void onAdLoadError(int code, String msg) {
                String errorMessage = code + "-" + msg;
                LogUtils.logi(AD_LOG_TAG, "KleinLoader4 onFail " + errorMessage);
                // Here the next source is tried before the failure is recorded; the reward loader
                // does these two in the opposite order.
                loadNext();
                loadFailStat(errorMessage);
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                LogUtils.logi(AD_LOG_TAG, "KleinLoader4 onSuccess ");
                // Qualified with the outer class because the callback parameter has the same name
                // as the field.
                KlevinInterstitialLoader.this.interstitialAd = interstitialAd;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // Calling show before a successful load, or after destroy, is silently ignored.
        if (interstitialAd == null) {
            return;
        }

        // The listener is attached before show() so the first show and click events are not
        // missed.
        interstitialAd.setListener(new InterstitialAd.InterstitialAdListener() {
            @Override
            public void onAdClick() {
                LogUtils.logi(AD_LOG_TAG, "KleinLoader4 onAdClick ");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                LogUtils.logi(AD_LOG_TAG, "KleinLoader4 onAdClose ");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdError(int code, String msg) {
                // Display errors go through the shared handler, which picks the old or new failure
                // callback.
                reportAdError(code, msg);
            }

            @Override
            public void onAdShow() {
                LogUtils.logi(AD_LOG_TAG, "KleinLoader4 onAdShow ");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }
        });
        interstitialAd.show();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Detaching the listener stops late ad events from reaching the listener after destroy.
        if (interstitialAd != null) {
            interstitialAd.setListener(null);
            interstitialAd = null;
        }
    }

}
