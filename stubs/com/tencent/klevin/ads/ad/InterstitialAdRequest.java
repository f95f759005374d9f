// Stand-in for Klevin's InterstitialAdRequest: the placement id and options of a interstitial ad load.
package com.tencent.klevin.ads.ad;

public class InterstitialAdRequest {
    long posId;
    int adCount = 1;


    public long getPosId() {
        return posId;
    }

    public static class Builder {
        private final InterstitialAdRequest r = new InterstitialAdRequest();

        public Builder setPosId(long posId) {
            r.posId = posId;
            return this;
        }

        public Builder setAdCount(int count) {
            r.adCount = count;
            return this;
        }

        public InterstitialAdRequest build() {
            return r;
        }
    }
}
