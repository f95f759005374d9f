/*
 * Loads and shows a GDT unified interstitial ad within the BaseGdtLoader flow. loadAfterInit needs
 * the inherited activity; without one it hands off to the next loader and records a load failure.
 * Otherwise it builds a UnifiedInterstitialAD whose listener turns SDK events into calls on the
 * shared adListener (loaded, shown, clicked, closed), records the eCPM and sets loadSucceed.
 * doShow and destroy act on the ad built there, so before a load starts they do nothing.
 */
package app.ad.gdt;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 插屏
 */
public class GdtInterstitialAdLoader extends BaseGdtLoader {

    /**
     * Assigned only in loadAfterInit; doShow and destroy test it for null.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                   IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    protected void loadAfterInit() {
        // With no activity this source is abandoned: loadNext passes control to the next loader,
        // then the reason is recorded as a load failure.
        if (activity == null) {
            LogUtils.logi(AD_LOG_TAG, "GDT 插屏 不支持使用非Activity类型的context！");
            loadNext();
            loadFailStat("GDT 插屏 不支持使用非Activity类型的context！");

            // The toast, which names the sceneAdId, appears only when the SDK params are in debug
            // mode.
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, "广告位 " + sceneAdId + " GDT 插屏 不支持使用非Activity类型的context！",
                        Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // The callbacks read the interstitialAd field; it is assigned here, before loadAD is
        // called below.
        interstitialAd = new UnifiedInterstitialAD(activity, positionId, new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError adError) {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onNoAD: " + adError.getErrorMsg());
                // The failure text joins code and message, so code 5004 with message "x" is
                // recorded as "5004-x".
                loadNext();
                loadFailStat(adError.getErrorCode() + "-" + adError.getErrorMsg());
            }

            @Override
            public void onADReceive() {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onADReceiv");
                try {
                    // getECPMLevel goes through Double.valueOf; a parse failure is caught and
                    // printed only, so the load still counts as a success without a price.
                    setCurADSourceEcpmPrice(Double.valueOf(interstitialAd.getECPMLevel()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // loadSucceed is set before onAdLoaded so the listener already sees the success.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADExposure() {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onADExposure");

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onADClicked");

                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADClosed() {
                LogUtils.logi(null, "GDTLoader onADClosed");

                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        // The load starts only after the listener is attached; results arrive through the
        // callbacks above.
        interstitialAd.loadAD();
    }

    @Override
    protected void doShow(Activity activity) {
        // Guards a show that comes before loadAfterInit has built the ad.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // The base cleanup runs first, then the SDK ad is released if one exists.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns true because onADReceive stores the ad's eCPM.
        return true;
    }
}
