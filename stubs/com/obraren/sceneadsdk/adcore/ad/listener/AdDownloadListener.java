// Stand-in for the maker ad SDK's AdDownloadListener: logs the download of a Pangle app ad for the
// loader that showed it.
package com.obraren.sceneadsdk.adcore.ad.listener;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class AdDownloadListener implements TTAppDownloadListener {
    private final AdLoader loader;

    public AdDownloadListener(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        LogUtils.logi(AdLoader.AD_LOG_TAG, loader.getPositionId() + " download finished: " + appName + " " + fileName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        LogUtils.logi(AdLoader.AD_LOG_TAG, loader.getPositionId() + " installed: " + appName);
    }
}
