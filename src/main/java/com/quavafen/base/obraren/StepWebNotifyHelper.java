/*
 * Sends the step-support flag to the web page only once both the step init callback and the page
 * mount have been reported. They can arrive in either order, and whichever comes second triggers
 * the send through the shared static flags. clearNotifyWeb resets all three flags so the next page
 * starts over.
 */
package com.quavafen.base.obraren;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * 此类用于保证，APP是否支持使用记步功能的配置传给H5
 */
public class StepWebNotifyHelper {

    private static boolean isInitStep = false;
    private static boolean isWebDidMount = false;
    private static boolean isSupportStep = false;

    /**
     * 初始化步数回调的时候调用
     */
    public static void notifyWebAfterInit(boolean inited, boolean isSupport) {
        isInitStep = inited;
        isSupportStep = isSupport;

        if (isWebDidMount) {
            // The flag is sent as the string "true" or "false".
            SceneAdSdk.notifyWebPageMessage("AppIsSupportStepTag", "" + isSupportStep);
        }
    }

    /**
     * 界面加载完成之后调用
     */
    public static void notifyWebAfterByWeb(boolean inited) {
        isWebDidMount = inited;
        if (isInitStep) {
            SceneAdSdk.notifyWebPageMessage("AppIsSupportStepTag", "" + isSupportStep);
        }
    }

    public static void clearNotifyWeb() {
        isInitStep = false;
        isWebDidMount = false;
        isSupportStep = false;
    }


}
