// Stand-in for GroMore's TTVideoOption: video settings of a request.
package com.bytedance.msdk.api;

/**
 * Stores its settings in private fields with no getters, unlike GroMore's TTVideoOption, whose
 * getters expose them.
 */
public class TTVideoOption {
    private boolean muted;
    private float admobVolume;
    private GDTExtraOption gdtExtraOption;
    private BaiduExtraOptions baiduExtraOptions;

    public static class Builder {
        private final TTVideoOption option = new TTVideoOption();

        public Builder setMuted(boolean muted) {
            option.muted = muted;
            return this;
        }

        public Builder setAdmobAppVolume(float volume) {
            option.admobVolume = volume;
            return this;
        }

        public Builder setGDTExtraOption(GDTExtraOption extra) {
            option.gdtExtraOption = extra;
            return this;
        }

        public Builder setBaiduExtraOption(BaiduExtraOptions extra) {
            option.baiduExtraOptions = extra;
            return this;
        }

        public TTVideoOption build() {
            return option;
        }
    }
}
