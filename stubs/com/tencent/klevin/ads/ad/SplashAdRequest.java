// Stand-in for Klevin's SplashAdRequest: the placement id and options of a splash ad load.
package com.tencent.klevin.ads.ad;

public class SplashAdRequest {
    long posId;
    int adCount = 1;
    int waitTime;

    public long getPosId() {
        return posId;
    }

    public static class Builder {
        private final SplashAdRequest r = new SplashAdRequest();

        public Builder setPosId(long posId) {
            r.posId = posId;
            return this;
        }

        public Builder setAdCount(int count) {
            r.adCount = count;
            return this;
        }

        public Builder setWaitTime(int waitTimeMs) {
            r.waitTime = waitTimeMs;
            return this;
        }

        public SplashAdRequest build() {
            return r;
        }
    }
}
