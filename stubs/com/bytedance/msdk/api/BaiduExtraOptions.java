// Stand-in for GroMore's BaiduExtraOptions: Baidu video settings passed through the mediation.
package com.bytedance.msdk.api;

public class BaiduExtraOptions {
    private int autoPlayPolicy;
    private boolean cacheVideoOnlyWifi;

    public static class Builder {
        private final BaiduExtraOptions o = new BaiduExtraOptions();

        public Builder setGDTExtraOption(int policy) {
            o.autoPlayPolicy = policy;
            return this;
        }

        public Builder setCacheVideoOnlyWifi(boolean v) {
            o.cacheVideoOnlyWifi = v;
            return this;
        }

        public BaiduExtraOptions build() {
            return o;
        }
    }
}
