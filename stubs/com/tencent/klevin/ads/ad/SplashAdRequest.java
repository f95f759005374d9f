// Stand-in for Klevin's SplashAdRequest: the placement id and options of a splash ad load.
package com.tencent.klevin.ads.ad;

public class SplashAdRequest extends KlevinPlacement.Request {
    int waitTime;

    public static class Builder extends KlevinPlacement.Request.Builder<SplashAdRequest, Builder> {
        public Builder() {
            super(new SplashAdRequest());
        }

        public Builder setWaitTime(int waitTimeMs) {
            r.waitTime = waitTimeMs;
            return this;
        }
    }
}
