// Stand-in for the maker ad SDK's Pangle-module splash helper.
package com.obraren.sceneadsdk.csjcore;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTSplashAd;

public class TTSplashUtil {
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Whether the splash last shown supports the click-eye style. */
    public static boolean isSupportSplashClickEye() {
        return TTSplashAd.lastClickEyeSupport;
    }
}
