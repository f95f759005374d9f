/*
 * Loads and shows a rewarded video ad through the mediation SDK's TTRewardAd. loadAfterInit
 * creates the ad from the plain context and builds the reward listener, then queues loadAd through
 * the inherited executeLoad. loadAd requests a muted ad and reports it as loaded only once the
 * video is cached. doShow hands the stored listener to the SDK, so it needs loadAfterInit to have
 * run. Reward, playback and close events are forwarded to the shared IAdListener, each behind a
 * null check.
 */
package app.ad.csj;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 激励视频广告
 */
public class CsjRewardVideoLoader extends BaseAdLoader {

    public static final int LOAD_TIMEOUT = 3000;

    /**
     * Created on every loadAfterInit, since this loader has no Activity check; it is used later by
     * loadAd, doShow, destroy and the show callback.
     */
    private TTRewardAd rewardAd;

    /**
     * Kept so that doShow can attach it when the ad is shown rather than when it is loaded.
     */
    private TTRewardedAdListener rewardedAdListener;

    public CsjRewardVideoLoader(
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
        // Built from context rather than activity, so this loader does not stop when no Activity
        // is available.
        this.rewardAd = new TTRewardAd(context, positionId);
        // Loading is deferred through executeLoad; the listener below is built first so it is
        // ready before any load result arrives.
        Runnable loadTask = () -> loadAd();

        this.rewardedAdListener = new TTRewardedAdListener() {
            // Reward verification is what produces onStimulateSuccess; completing or closing the
            // video does not.
            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                // 奖励验证回调
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader2 onRewardFinish");
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onVideoComplete() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader2 onVideoComplete");

                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onRewardedAdShow() {
                // 广告展示
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader2 onAdShowed");

                // The serving network's platform and slot ids are reported at show time.
                uploadLoadSuccessInfo(rewardAd.getAdNetworkPlatformId(), rewardAd.getAdNetworkRitId());

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onRewardClick() {
                // 广告点击时回调
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader2 onAdClicked");

                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onRewardedAdClosed() {
                // 广告关闭时回调
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader2 onAdClosed");

                if (adListener != null) {
                    // Order here is onRewardFinish then onAdClosed, the reverse of the full-video
                    // loader.
                    adListener.onRewardFinish();

                    adListener.onAdClosed();
                }
            }


            // Only logged; the owner's listener is not told about playback errors.
            @Override
            public void onVideoError() {
                // 视频播放失败回调
                LogUtils.loge(AD_LOG_TAG, "CsjMediationLoader2 onVideoError");
            }

            @Override
            public void onSkippedVideo() {
                // 视频播放被跳过时回调
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader2 onSkippedVideo");

                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }
        };

        executeLoad(loadTask);
    }


    private void loadAd() {
        // Muted through both the generic setting and the separate AdMob app volume of 0.
        TTVideoOption option = new TTVideoOption.Builder()
                .setMuted(true) // 设置静音
                .setAdmobAppVolume(0) // 设置admob静音参数
                .build();
        rewardAd.loadRewardAd(buildAdSlot(option), new TTRewardedAdLoadCallback() {

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                //广告加载失败回调
                String tipMsg = adError.code + "-" + adError.message + ", " + adError.thirdSdkErrorCode + ": " + adError.thirdSdkErrorMessage;
                LogUtils.loge(AD_LOG_TAG, "CsjMediationLoader2 loadFailStat " + tipMsg);
                // The failure is recorded first, then loadNext is called.
                loadFailStat(tipMsg);

                loadNext();
            }

            // Only logs; the owner is notified later, from the cache callback.
            @Override
            public void onRewardVideoAdLoad() {
                // 激励加载完成
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader2 onAdLoaded");
            }

            @Override
            public void onRewardVideoCached() {
                // 激励视频缓存完成
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader2 onRewardVideoCached");
                // onAdLoaded fires here, so the owner sees the ad as loaded only once its video is
                // cached.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // The activity passed in, not the load context, hosts playback.
        rewardAd.showRewardAd(activity, rewardedAdListener);
    }


    @Override
    public void destroy() {
        // Base cleanup first, then the SDK ad is released if it was created.
        super.destroy();

        if (rewardAd != null) {
            rewardAd.destroy();
        }
    }
}
