// Stand-in for GroMore's GDTExtraOption: GDT video settings passed through the mediation.
package com.bytedance.msdk.api;

/**
 * Stores each setting in a private field with no getter, so nothing can read them back, whereas
 * GroMore's GDTExtraOption has getters that the mediation reads.
 */
public class GDTExtraOption {
    private boolean autoPlayMuted;
    private boolean detailPageMuted;
    private boolean enableDetailPage;
    private boolean enableUserControl;
    private int maxVideoDuration;
    private int minVideoDuration;
    private int autoPlayPolicy;

    public static class Builder {
        private final GDTExtraOption o = new GDTExtraOption();

        public Builder setGDTAutoPlayMuted(boolean v) {
            o.autoPlayMuted = v;
            return this;
        }

        public Builder setGDTDetailPageMuted(boolean v) {
            o.detailPageMuted = v;
            return this;
        }

        public Builder setGDTEnableDetailPage(boolean v) {
            o.enableDetailPage = v;
            return this;
        }

        public Builder setGDTEnableUserControl(boolean v) {
            o.enableUserControl = v;
            return this;
        }

        public Builder setGDTMaxVideoDuration(int seconds) {
            o.maxVideoDuration = seconds;
            return this;
        }

        public Builder setGDTMinVideoDuration(int seconds) {
            o.minVideoDuration = seconds;
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            o.autoPlayPolicy = policy;
            return this;
        }

        public GDTExtraOption build() {
            return o;
        }
    }
}
