// Stand-in for Pangle's TTAdConstant: the constants the loaders pass.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;
    int HORIZONTAL = 2;

    enum RitScenes {
        GAME_GIFT_BONUS, CUSTOMIZE_SCENES
    }
}
