// Stand-in for Klevin's RewardAdRequest: the placement id and options of a reward ad load.
package com.tencent.klevin.ads.ad;

public class RewardAdRequest {
    long posId;
    int adCount = 1;
    boolean autoMute;
    int rewardTrigger;

    public long getPosId() {
        return posId;
    }

    public static class Builder {
        private final RewardAdRequest r = new RewardAdRequest();

        public Builder setPosId(long posId) {
            r.posId = posId;
            return this;
        }

        public Builder setAdCount(int count) {
            r.adCount = count;
            return this;
        }

        public Builder autoMute(boolean mute) {
            r.autoMute = mute;
            return this;
        }

        public Builder setRewardTrigger(int trigger) {
            r.rewardTrigger = trigger;
            return this;
        }

        public RewardAdRequest build() {
            return r;
        }
    }
}
