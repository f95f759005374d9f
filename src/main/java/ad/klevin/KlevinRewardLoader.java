/*
 * Loads and shows a Klevin rewarded video and translates its events into the shared ad listener's
 * calls. loadAfterInit checks the position id and requests one ad with sound on, storing the
 * result in rewardAd. doShow attaches a listener and then plays the ad. That listener merges close
 * and skip into a single onAdClosed call per show, and it reports a reward as both a success and a
 * finish. destroy detaches the listener and clears the stored ad.
 */
package ad.klevin;

import android.app.Activity;
import android.content.Context;

import com.tencent.klevin.ads.ad.RewardAd;
import com.tencent.klevin.ads.ad.RewardAdRequest;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class KlevinRewardLoader extends KlevinBaseLoader {
    /**
     * Set only from the load callback; doShow and destroy treat null as nothing loaded.
     */
    private RewardAd rewardAd;

    public KlevinRewardLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long posId = parsePositionId();
        if (posId == 0) return;

        RewardAdRequest.Builder b = new RewardAdRequest.Builder();
        // Requests one ad with autoMute(false) so the video starts with sound; the trigger value 5
        // is passed to the library unchanged.
        b.autoMute(false).setRewardTrigger(5).setPosId(posId).setAdCount(1);

        RewardAd.load(b.build(), new RewardAd.RewardAdLoadListener() {
            @Override
            public void onAdLoadError(int code, String msg) {
                String errorMessage = code + "-" + msg;
                LogUtils.logi(AD_LOG_TAG, "KleinLoader2 onFail " + errorMessage);
                // The failure is recorded before moving on, the reverse of the interstitial
                // loader's order.
                loadFailStat(errorMessage);
                loadNext();
            }

            @Override
            public void onAdLoaded(RewardAd r) {
                rewardAd = r;
                LogUtils.logi(AD_LOG_TAG, "KleinLoader2 onSuccess ");
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        if (rewardAd == null) {
            return;
        }

        rewardAd.setListener(new RewardAd.RewardAdListener() {
            // Belongs to this listener object, so each doShow call starts with its own flag set to
            // false.
            private boolean closed;

            @Override
            public void onReward() {
                LogUtils.logi(AD_LOG_TAG, "KleinLoader2 onReward ");
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                    adListener.onRewardFinish();
                }
            }

            @Override
            public void onVideoComplete() {
                LogUtils.logi(AD_LOG_TAG, "KleinLoader2 onVideoComplete ");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onAdClick() {
                LogUtils.logi(AD_LOG_TAG, "KleinLoader2 onAdClick ");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShow() {
                LogUtils.logi(AD_LOG_TAG, "KleinLoader2 onAdShow ");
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
                LogUtils.logi(AD_LOG_TAG, "KleinLoader2 onAdClosed ");
                // Close and skip share this flag, so a skip followed by a close reports onAdClosed
                // only once; with a null adListener the flag stays false.
                if (adListener != null && !closed) {
                    closed = true;
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdSkip() {
                LogUtils.logi(AD_LOG_TAG, "KleinLoader2 onAdSkip ");
                // A skip counts as a close; if onAdClosed already fired, this call does nothing
                // more than log.
                if (adListener != null && !closed) {
                    closed = true;
                    adListener.onAdClosed();
                }
            }
        });
        // show() runs after setListener so every playback event reaches the listener above.
        rewardAd.show();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (rewardAd != null) {
            // Detaching the listener keeps events that arrive after destroy away from the shared
            // listener.
            rewardAd.setListener(null);
            rewardAd = null;
        }
    }

}
