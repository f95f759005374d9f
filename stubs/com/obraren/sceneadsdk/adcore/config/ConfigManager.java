// Stand-in for the maker ad SDK's ConfigManager: the SDK's global config as last received; none is
// received here (no server of the SDK's global config), so there is none.
package com.obraren.sceneadsdk.adcore.config;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.config.data.ConfigBean;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance(Context context) {
        return INSTANCE;
    }

    public ConfigBean getConfigBean() {
        return null;
    }
}
