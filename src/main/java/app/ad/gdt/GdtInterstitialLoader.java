/*
 * Loads a GDT unified interstitial as a full-screen video and shows it on a given Activity.
 * loadAfterInit needs an Activity; it creates the ad with a listener and then calls
 * loadFullScreenAD. On receipt, the listener records the eCPM, marks the load as succeeded,
 * notifies the ad listener and attaches a media listener; on no ad, it moves to the next source.
 * Closing reports reward finish and then ad close, and doShow and destroy act only once the ad
 * object exists.
 */
package app.ad.gdt;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * gdt全屏视频互动广告
 *
 */
public class GdtInterstitialLoader extends BaseGdtLoader{
    /**
     * Null until loadAfterInit runs with an Activity, which is why doShow and destroy check it.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem
            positionCfg, IAdListener adListener, AdWorkerParams params, String statOption) {
        super(context, adSource, positionCfg, adListener, params, statOption);
    }

    @Override
    protected void loadAfterInit() {
        // The full-screen ad is built on an Activity, so without one the loader falls through to
        // the next source and records the failure.
        if (activity == null) {
            LogUtils.logi(AD_LOG_TAG, "GDT 全屏视频 不支持使用非Activity类型的context！");
            // 加载下一条广告源
            loadNext();
            // 统计广告加载失败
            loadFailStat("GDT 全屏视频 不支持使用非Activity类型的context！");

            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, "广告位 "+ sceneAdId+" GDT 全屏视频 不支持使用非Activity类型的context！", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        interstitialAd = new UnifiedInterstitialAD(activity, positionId, new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // Unlike the banner loader, no flag guards this path, so each no-ad callback calls
                // loadNext and records another failure.
                LogUtils.logi(null, "GDTLoader12 onNoAD: " + adError.getErrorMsg());
                // 加载下一条广告源
                loadNext();
                // 统计广告加载失败
                loadFailStat(adError.getErrorCode()+"-"+adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
                LogUtils.logi(null, "GDTLoader12 onADOpened");
            }

            @Override
            public void onADReceive() {
                LogUtils.logi(null, "GDTLoader12 onADReceive");
                // 获取ecpm
                try {
                    // The level is converted to a double; if the conversion throws, the exception
                    // is only printed, no price is set, and the load still counts as succeeded.
                    double ecpm = Double.valueOf(interstitialAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The flag is set before the listener is notified, so code reacting to onAdLoaded
                // already sees the loader as loaded.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after a successful receive; its playback
                // events are only logged, except completion, which reaches the ad listener as
                // onVideoFinish.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        LogUtils.logi(null, "GDTLoader12 onVideoInit");
                    }

                    @Override
                    public void onVideoLoading() {
                        LogUtils.logi(null, "GDTLoader12 onVideoLoading");
                    }

                    @Override
                    public void onVideoReady(long l) {
                        LogUtils.logi(null, "GDTLoader12 onVideoReady,videoDuration:" + l);
                    }

                    @Override
                    public void onVideoStart() {
                        LogUtils.logi(null, "GDTLoader12 onVideoStart");
                    }

                    @Override
                    public void onVideoPause() {
                        LogUtils.logi(null, "GDTLoader12 onVideoPause");
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(null, "GDTLoader12 onVideoComplete");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        // adError is checked for null here, so a missing error object logs only
                        // the prefix.
                        LogUtils.logi(null, "GDTLoader12 onVideoError" + (adError != null ? "message：" + adError.getErrorMsg() + ",code" + adError
                                .getErrorCode() : ""));
                    }

                    @Override
                    public void onVideoPageOpen() {
                        LogUtils.logi(null, "GDTLoader12 onVideoPageOpen");
                    }

                    @Override
                    public void onVideoPageClose() {
                        LogUtils.logi(null, "GDTLoader12 onVideoPageClose");
                    }
                });
            }

            @Override
            public void onVideoCached() {
                LogUtils.logi(null, "GDTLoader12 onVideoCached");
            }

            @Override
            public void onADClosed() {
                LogUtils.logi(null, "GDTLoader12 onADClosed");
                // Reward finish is always reported just before close, so a consumer that waits for
                // a reward gets it for every closed ad.
                if (adListener != null) {
                    // 奖励结束
                    adListener.onRewardFinish();
                    // 广告关闭
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADExposure() {
                LogUtils.logi(null, "GDTLoader12 onADExposure");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                LogUtils.logi(null, "GDTLoader12 onADClicked");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }
        });
        // Starts the load in full-screen mode, which matches the showFullScreenAD call in doShow.
        interstitialAd.loadFullScreenAD();
    }

    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd != null) {
            // Shows on the Activity passed to doShow, which may differ from the one the ad was
            // loaded with.
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    protected boolean isVideo() {
        // Marks this loader as a video ad for the base class.
        return true;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Declares eCPM support, which matches the price set in onADReceive.
        return true;
    }
}
