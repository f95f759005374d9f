// Stand-in for the maker ad SDK's VideoAdFloatController: the tip floating over a playing video ad;
// here the tip is kept and logged, nothing is drawn.
package com.obraren.sceneadsdk.adcore.ad.controller;

import android.content.Context;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class VideoAdFloatController {
    private static VideoAdFloatController instance;
    private String tip;

    public static synchronized VideoAdFloatController getIns(Context context) {
        if (instance == null) instance = new VideoAdFloatController();
        return instance;
    }

    public void showTip(String tip) {
        this.tip = tip;
        LogUtils.logi(null, "video tip shown: " + tip);
    }

    public void hideTip() {
        LogUtils.logi(null, "video tip hidden: " + tip);
        tip = null;
    }
}
