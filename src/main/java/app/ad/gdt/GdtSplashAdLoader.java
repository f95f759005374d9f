/*
 * Fetches a GDT splash ad without showing it, then shows it into the banner container from params.
 * loadAfterInit calls fetchAdOnly; onADLoaded records the eCPM, sets adLoaded and notifies the
 * listener. doShow checks that the activity and container can be used before calling showAd.
 * adLoaded decides whether a later onNoAD counts as a load failure or a show failure, and
 * videoFinishSent lets the tick-based video-finish event fire at most once.
 */
package app.ad.gdt;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class GdtSplashAdLoader extends BaseGdtLoader {

    /**
     * Latch that lets onVideoFinish fire at most once for this loader.
     */
    private boolean videoFinishSent;
    private SplashAD splashAd;
    /**
     * Set in onADLoaded; onNoAD uses it to tell a load error from a show error.
     */
    private boolean adLoaded;

    public GdtSplashAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    protected void loadAfterInit() {
        // Unlike the interstitial loader, this uses the plain context and getPositionId(); 5000 is
        // passed as the last SDK constructor argument.
        splashAd = new SplashAD(context, getPositionId(), new SplashADListener() {
            @Override
            public void onADDismissed() {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onADDismissed: ");

                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtils.loge(AD_LOG_TAG, "GDTLoader onADError: " + adError.getErrorCode() + ", " + adError.getErrorMsg());
                // Whether the error comes before or after loading, success is cleared and the next
                // loader runs.
                loadSucceed = false;
                loadNext();

                // An error after onADLoaded arrived during display, so it is recorded as a show
                // failure rather than a load failure.
                if (adLoaded) {
                    showFailStat(adError.getErrorCode() + "-" + adError.getErrorMsg());
                } else {
                    loadFailStat(adError.getErrorCode() + "-" + adError.getErrorMsg());
                }
            }

            @Override
            public void onADPresent() {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onADPresent: ");

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onADClicked: ");

                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADTick(long l) {
                // Fires once the tick value drops to 900 or less: ticks 1900, 900, 0 send
                // onVideoFinish at 900, and the latch skips 0.
                if (l <= 900 && adListener != null && !videoFinishSent) {
                    LogUtils.logi(AD_LOG_TAG, "GDTLoader onADTick: " + l);
                    adListener.onVideoFinish();
                    videoFinishSent = true;
                }
            }

            @Override
            public void onADExposure() {
                LogUtils.logi(AD_LOG_TAG, "GDTLoader onADExposure: ");
            }

            @Override
            public void onADLoaded(long l) {
                try {
                    // Same eCPM handling as the interstitial loader: a value that cannot be parsed
                    // is printed and ignored.
                    setCurADSourceEcpmPrice(Double.valueOf(splashAd.getECPMLevel()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adLoaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        }, 5000);
        // fetchAdOnly loads without displaying; the ad is displayed later by showAd in showSplash.
        splashAd.fetchAdOnly();
    }

    @Override
    protected void doShow(Activity activity) {
        showSplash(activity);
    }

    private void showSplash(Activity activity) {
        // Each check below can only clear canShow. The third repeats the null checks so that
        // isAttachedToWindow is never called on a null container.
        boolean canShow = true;
        if (params == null || params.getBannerContainer() == null) {
            canShow = false;
        }

        if (activity == null || activity.isFinishing()) {
            canShow = false;
        }

        if (params == null || params.getBannerContainer() == null || !params.getBannerContainer().isAttachedToWindow()) {
            canShow = false;
        }

        LogUtils.logi(AD_LOG_TAG, "GDTLoader onADLoaded: , canAdShow " + canShow);

        if (canShow) {
            // The container is the one from params, which the checks above proved non-null and
            // attached to a window.
            splashAd.showAd(params.getBannerContainer());
        } else {
            LogUtils.loge(null, "开屏容器不可见");
            // When the ad cannot be shown, success is cleared and the next loader runs; no failure
            // stat is recorded on this path.
            loadSucceed = false;
            loadNext();
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
