// Stand-in for Klevin's InterstitialAdRequest: the placement id and options of a interstitial ad load.
package com.tencent.klevin.ads.ad;

public class InterstitialAdRequest extends KlevinPlacement.Request {

    public static class Builder extends KlevinPlacement.Request.Builder<InterstitialAdRequest, Builder> {
        public Builder() {
            super(new InterstitialAdRequest());
        }
    }
}
