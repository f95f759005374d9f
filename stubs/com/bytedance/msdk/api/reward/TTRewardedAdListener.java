// Stand-in for GroMore's TTRewardedAdListener.
package com.bytedance.msdk.api.reward;

public interface TTRewardedAdListener {
    void onRewardVerify(RewardItem rewardItem);

    void onVideoComplete();

    void onRewardedAdShow();

    void onRewardClick();

    void onRewardedAdClosed();

    void onVideoError();

    void onSkippedVideo();
}
