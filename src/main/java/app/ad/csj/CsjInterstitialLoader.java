/*
 * Loads and shows an interstitial ad through the mediation SDK's TTInterstitialAd. The ad style
 * comes from the position config item. It sets the request type (1 or 2) and the image height used
 * in the load request. A successful load does not notify the owner directly: it starts
 * ReadyCheckHandler, which checks isReady every 500 ms and calls notifyLoaded once the ad reports
 * ready. doShow shows the ad only when it is ready; otherwise it re-arms the same check. destroy
 * cancels pending checks and drops the handler, and every use of it is null-guarded.
 */
package app.ad.csj;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.ref.WeakReference;

/**
 * 插屏广告图片(模板插屏)
 */
public class CsjInterstitialLoader extends BaseAdLoader {

    /**
     * Stays null when loadAfterInit bails out for lack of an Activity; isReady and destroy guard
     * against that.
     */
    private TTInterstitialAd interstitialAd;
    // 检查是不是ready
    private ReadyCheckHandler readyChecker = new ReadyCheckHandler(this);

    private int adStyleType; // 1 模板插屏，2 原生插屏
    private int adStyle;

    public CsjInterstitialLoader(
            Context context,
            AdSource adSource,
            PositionConfigBean.PositionConfigItem adItem,
            IAdListener adListener,
            AdWorkerParams params,
            String positionId
    ) {
        super(context, adSource, adItem, adListener, params, positionId);

        // Evaluated once here, so both values are fixed for the loader's lifetime.
        adStyleType = adItem.isUseModule() ? 1 : 2;
        adStyle = adItem.getAdStyle();
    }


    @Override
    protected void loadAfterInit() {
        // Without an Activity the loader calls loadNext, records the failure and, in debug builds,
        // shows a toast, then stops.
        if (activity == null) {
            String tipMsg = "广告位 " + sceneAdId + " CSJ M聚合 模板插屏 不支持使用非Activity类型的context！";
            LogUtils.logi(AD_LOG_TAG, tipMsg);
            
            loadNext();
            loadFailStat(tipMsg);

            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, tipMsg, Toast.LENGTH_SHORT).show();
            }

            return;
        }

        this.interstitialAd = new TTInterstitialAd(activity, positionId);

        // The show and click listener is attached before loading, unlike the full-video loader,
        // which passes its listener at show time.
        interstitialAd.setTTAdInterstitialListener(new TTInterstitialAdListener() {

            @Override
            public void onInterstitialShow() {
                // 展示时触发
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader4 onAdShowed");

                // Platform and slot ids of the serving network are reported when the ad shows.
                uploadLoadSuccessInfo(interstitialAd.getAdNetworkPlatformId(), interstitialAd.getAdNetworkRitId());

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onInterstitialAdClick() {
                // 点击的时候触发
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader4 onAdClicked");

                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialClosed() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader4 onAdClosed");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            // Opened and left-application events are only logged.
            @Override
            public void onAdOpened() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader4 onAdOpened");
            }


            @Override
            public void onAdLeftApplication() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader4 onAdLeftApplication");
            }
        });

        // loadAd runs through the inherited executeLoad after the ad and its listener exist.
        Runnable loadTask = () -> loadAd();
        executeLoad(loadTask);
    }


    private void loadAd() {
        // 宽度取屏幕 xdpi 的 0.9 倍，高度按广告样式计算
        int interactionExpectedWidth = (int) (SceneAdSdk.getApplication().getResources().getDisplayMetrics().xdpi * 0.9f);

        // Example: with xdpi 400, the width is (int)(400*0.9)=360, and style 53 gives a height of
        // 540.
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setAdStyleType(adStyleType)
                .setImageAdSize(interactionExpectedWidth, calcImageHeight(interactionExpectedWidth))
                .build();

        interstitialAd.loadAd(adSlot, new TTInterstitialAdLoadCallback() {

            @Override
            public void onInterstitialLoadFail(AdError adError) {
                String tipMsg = adError.code + "-" + adError.message + ", " + adError.thirdSdkErrorCode + ": " + adError.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, "CsjMediationLoader4 loadFailStat " + tipMsg);
                loadFailStat(tipMsg);

                // The failure is recorded before loadNext is called.
                loadNext();
            }

            @Override
            public void onInterstitialLoad() {
                // Load success is not forwarded directly; the checker polls isReady and only then
                // calls notifyLoaded. The null check covers destroy having already cleared the
                // checker.
                if (readyChecker != null) {
                    readyChecker.startCheck();
                }
            }
        });
    }

    /**
     * Integer math divides before multiplying, so the result truncates. For width 901: style 52
     * gives 901, style 53 gives 901/2*3=1350, and style 54 gives 901/3*2=600. Any other style
     * gives 0.
     */
    private int calcImageHeight(int expectedWidth) {
        int height = 0;
        if (adStyle == 52) {
            height = expectedWidth;
        } else if (adStyle == 53) {
            height = expectedWidth / 2 * 3;
        } else if (adStyle == 54) {
            height = expectedWidth / 3 * 2;
        }

        return height;
    }

    /**
     * Reached only from ReadyCheckHandler once isReady is true; this is the owner's loaded signal.
     */
    private void notifyLoaded() {
        LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader4 onAdLoaded");

        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * False whenever no ad was created, for example after the Activity check failed.
     */
    private boolean isReady() {
        return interstitialAd != null && interstitialAd.isReady();
    }


    @Override
    protected void doShow(Activity activity) {
        // When not ready, nothing is shown now or later; the call only schedules another check,
        // which calls notifyLoaded again once the ad becomes ready.
        if (isReady()) {
            interstitialAd.showAd(activity);
        } else {
            LogUtils.loge(AD_LOG_TAG, "CsjMediationLoader4 mTTInterstitialAd is not ready");

            if (readyChecker != null) {
                readyChecker.scheduleCheck();
            }
        }
    }


    @Override
    public void destroy() {
        super.destroy();

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        // Pending check messages are removed and the field is cleared, so later callbacks skip
        // polling.
        if (readyChecker != null) {
            readyChecker.cancelCheck();
            readyChecker = null;
        }
    }


    /**
     * Polls ad readiness on a handler. The no-argument Handler constructor binds to the Looper of
     * the thread that constructs the loader, because the field is set during construction. The
     * loader is held only through a WeakReference, so the handler does not keep it alive.
     */
    private static final class ReadyCheckHandler extends Handler {

        public static final int MSG_CHECK_READY = 1;

        /**
         * Delay in milliseconds between readiness checks while the ad is not yet ready.
         */
        public static final int CHECK_DELAY_MS = 500;


        private WeakReference<CsjInterstitialLoader> loaderRef;

        public ReadyCheckHandler(CsjInterstitialLoader loader) {
            loaderRef = new WeakReference<>(loader);
        }

        /**
         * Sends the first check with no delay, right after the load succeeds.
         */
        private void startCheck() {
            sendEmptyMessage(MSG_CHECK_READY);
        }

        private void scheduleCheck() {
            LogUtils.loge(null, "CsjMediationLoader4 mTTInterstitialAd delay check : " + CHECK_DELAY_MS + "ms");

            sendEmptyMessageDelayed(MSG_CHECK_READY, CHECK_DELAY_MS);
        }

        /**
         * Removes every queued check message; used by destroy.
         */
        private void cancelCheck() {
            removeMessages(MSG_CHECK_READY);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // If the loader has been garbage collected, the message is dropped and polling ends.
            CsjInterstitialLoader loader = loaderRef.get();
            if (loader == null) {
                return;
            }

            if (loader.isReady()) {
                loader.notifyLoaded();
            } else {
                // No retry limit: checks repeat every 500 ms until the ad is ready, the loader is
                // collected, or cancelCheck runs.
                scheduleCheck();
            }
        }
    }


}
