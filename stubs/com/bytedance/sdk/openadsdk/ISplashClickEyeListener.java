// Stand-in for Pangle's ISplashClickEyeListener: the splash's shrink-to-corner ("click-eye") hooks.
package com.bytedance.sdk.openadsdk;

public interface ISplashClickEyeListener {
    void onSplashClickEyeAnimationStart();

    void onSplashClickEyeAnimationFinish();

    boolean isSupportSplashClickEye(boolean support);
}
