// Stand-in for the maker ad SDK's IAdListener: what a position's caller hears about its ad.
package com.obraren.sceneadsdk.adcore.core;

public interface IAdListener {
    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdClosed();

    void onVideoFinish();

    void onStimulateSuccess();

    void onSkippedVideo();

    void onRewardFinish();
}
