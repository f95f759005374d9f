// Stand-in for Klevin's RewardAdRequest: the placement id and options of a reward ad load.
package com.tencent.klevin.ads.ad;

public class RewardAdRequest extends KlevinPlacement.Request {
    boolean autoMute;
    int rewardTrigger;

    public static class Builder extends KlevinPlacement.Request.Builder<RewardAdRequest, Builder> {
        public Builder() {
            super(new RewardAdRequest());
        }

        public Builder autoMute(boolean mute) {
            r.autoMute = mute;
            return this;
        }

        public Builder setRewardTrigger(int trigger) {
            r.rewardTrigger = trigger;
            return this;
        }
    }
}
