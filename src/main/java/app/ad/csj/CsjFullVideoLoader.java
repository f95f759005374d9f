/*
 * Loads and shows a full-screen video ad through the mediation SDK's TTFullVideoAd. loadAfterInit
 * builds the ad and its playback listener, then passes loadAd to the inherited executeLoad. When
 * the load succeeds, the owner is told the ad is loaded. doShow later hands the stored listener to
 * the ad, so loadAfterInit must have completed with a non-null activity first. Playback events are
 * forwarded to the shared IAdListener, which every callback null-checks, and destroy releases the
 * SDK ad after the base cleanup.
 */
package app.ad.csj;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 全屏视频广告
 */
public class CsjFullVideoLoader extends BaseAdLoader {

    /**
     * Created in loadAfterInit only when an activity is available, and used again by loadAd,
     * doShow, destroy and the show callback.
     */
    private TTFullVideoAd fullVideoAd;

    /**
     * Kept in a field because it is not attached at load time; doShow passes it to showFullAd.
     */
    private TTFullVideoAdListener fullVideoAdListener;

    public CsjFullVideoLoader(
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
        // The ad needs an Activity; without one the loader gives up at once, calls loadNext,
        // records the failure, and in debug builds also shows a toast.
        if (activity == null) {
            String tipMsg = "广告位 " + sceneAdId + " CSJ M聚合 全屏视频 不支持使用非Activity类型的context！";
            LogUtils.logi(AD_LOG_TAG, tipMsg);
            loadNext();
            loadFailStat(tipMsg);

            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, tipMsg, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        this.fullVideoAd = new TTFullVideoAd(activity, positionId);
        // The task only wraps loadAd; it runs through executeLoad after the listener below has
        // been built, so the listener field is set before any load is attempted.
        Runnable loadTask = () -> loadAd();

        this.fullVideoAdListener = new TTFullVideoAdListener() {

            @Override
            public void onFullVideoAdShow() {
                // 视频开始播放时回调
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader3 onAdShowed");

                // The serving network's platform and slot ids are reported on show, not on load.
                uploadLoadSuccessInfo(fullVideoAd.getAdNetworkPlatformId(), fullVideoAd.getAdNetworkRitId());

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onFullVideoAdClick() {
                // 视频播放点击时回调
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader3 onAdClicked");

                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onFullVideoAdClosed() {
                // 视频播放关闭时回调
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader3 onAdClosed");

                if (adListener != null) {
                    // Closing reports both onAdClosed and onRewardFinish, in that order.
                    adListener.onAdClosed();

                    adListener.onRewardFinish();
                }
            }

            @Override
            public void onVideoComplete() {
                // 视频播放完成时回调
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader3 onVideoComplete");

                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }


            // Playback errors are only logged; the owner's listener is not notified.
            @Override
            public void onVideoError() {
                LogUtils.loge(AD_LOG_TAG, "CsjMediationLoader3 onVideoError");
            }

            @Override
            public void onSkippedVideo() {
                // 视频播放被跳过时回调
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader3 onSkippedVideo");

                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }
        };

        executeLoad(loadTask);
    }


    private void loadAd() {
        // The slot comes from the inherited buildAdSlot, fed with the video option from
        // buildVideoOption.
        this.fullVideoAd.loadFullAd(buildAdSlot(buildVideoOption()),
                new TTFullVideoAdLoadCallback() {

                    @Override
                    public void onFullVideoLoadFail(AdError adError) {
                        // 广告加载失败回调
                        String tipMsg = adError.code + "-" + adError.message + ", " + adError.thirdSdkErrorCode + ": " + adError.thirdSdkErrorMessage;
                        LogUtils.loge(AD_LOG_TAG, "CsjMediationLoader3 loadFailStat " + tipMsg);
                        // The failure is recorded before loadNext is called.
                        loadFailStat(tipMsg);

                        loadNext();

                    }

                    @Override
                    public void onFullVideoAdLoad() {
                        // 广告加载成功回调
                        LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader3 onAdLoaded");

                        // onAdLoaded fires on the load callback; the cache-complete callback below
                        // only logs.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onFullVideoCached() {
                        // 广告视频类型缓存完成
                        LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader3 onFullVideoCached");
                    }
                });
    }

    @Override
    protected boolean isVideo() {
        return true;
    }


    @Override
    protected void doShow(Activity activity) {
        // Starts playback in the given activity with the listener built during loadAfterInit.
        this.fullVideoAd.showFullAd(activity, fullVideoAdListener);
    }


    @Override
    public void destroy() {
        // The base cleanup runs first, then the SDK ad is destroyed if one was ever created.
        super.destroy();

        if (fullVideoAd != null) {
            fullVideoAd.destroy();
        }
    }


}
