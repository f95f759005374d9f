/*
 * Loads and shows a Klevin splash ad and relays its events to the shared ad listener.
 * loadAfterInit checks the position id and requests one ad with a fixed wait time. A timeout and a
 * load error are handled the same way: the failure is recorded and the next source is tried.
 * doShow attaches a listener and then shows the stored ad; that listener turns close and skip into
 * at most one onAdClosed per show. destroy detaches the listener and releases the ad.
 */
package ad.klevin;

import android.app.Activity;
import android.content.Context;

import com.tencent.klevin.ads.ad.SplashAd;
import com.tencent.klevin.ads.ad.SplashAdRequest;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class KlevinSplashLoader extends KlevinBaseLoader {
    /**
     * 15 * 1000 = 15000 milliseconds, handed to the request's wait time.
     */
    private static final int TIMEOUT_MS = 15 * 1000;

    /**
     * Holds the loaded splash ad between loadAfterInit and doShow; null when nothing is loaded or
     * after destroy.
     */
    private SplashAd splashAd;

    public KlevinSplashLoader(Context appContext, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(appContext, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long posId = parsePositionId();
        // A zero id means parsePositionId has already moved on and recorded the failure.
        if (posId == 0) return;

        SplashAdRequest.Builder b = new SplashAdRequest.Builder();
        b.setWaitTime(TIMEOUT_MS).setAdCount(1).setPosId(posId);

        SplashAd.load(b.build(), new SplashAd.SplashAdLoadListener() {
            @Override
            public void onAdLoaded(SplashAd s) {
                LogUtils.logi(AD_LOG_TAG, "KleinLoader1 onSuccess ");
                splashAd = s;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onTimeOut() {
                loadFailStat("KleinLoader1 onTimeOut");
                LogUtils.loge(AD_LOG_TAG, "KleinLoader1 onTimeOut");
                loadNext();
            }

            @Override
            public void onAdLoadError(int code, String msg) {
                String errorMessage = code + "-" + msg;
                loadFailStat(errorMessage);
                LogUtils.loge(AD_LOG_TAG, "KleinLoader1 onAdLoadError: " + errorMessage);
                loadNext();
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // Does nothing when no ad has loaded yet or destroy has already run.
        if (splashAd == null) {
            return;
        }

        splashAd.setListener(new SplashAd.SplashAdListener() {
            // Created fresh on every doShow call, so the once-only close check applies per show.
            private boolean closed;

            @Override
            public void onAdClick() {
                LogUtils.logi(AD_LOG_TAG, "KleinLoader1 onAdClick ");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShow() {
                LogUtils.logi(AD_LOG_TAG, "KleinLoader1 onAdShow ");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdError(int code, String msg) {
                reportAdError(code, msg);
            }

            @Override
            public void onAdClosed() {
                LogUtils.logi(AD_LOG_TAG, "KleinLoader1 onAdClosed ");
                // Shares the flag with onAdSkip, so onAdClosed fires at most once whichever of the
                // two arrives first.
                if (adListener != null && !closed) {
                    closed = true;
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdSkip() {
                LogUtils.logi(AD_LOG_TAG, "KleinLoader1 onAdSkip ");
                // A skip ends the splash the same way a close does and reports through the same
                // onAdClosed call.
                if (adListener != null && !closed) {
                    closed = true;
                    adListener.onAdClosed();
                }
            }
        });
        // The listener is set first so that the show and click events from this call are
        // delivered.
        splashAd.show();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (splashAd != null) {
            // Clears the listener so events after destroy are dropped, then releases the ad.
            splashAd.setListener(null);
            splashAd = null;
        }
    }

}
