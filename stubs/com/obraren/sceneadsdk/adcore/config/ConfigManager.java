// Stand-in for the maker ad SDK's ConfigManager: holds the SDK's global config as last received
// (none until one is set).
package com.obraren.sceneadsdk.adcore.config;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.config.data.ConfigBean;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private ConfigBean configBean;

    public static ConfigManager getInstance(Context context) {
        return INSTANCE;
    }

    public ConfigBean getConfigBean() {
        return configBean;
    }

    public void setConfigBean(ConfigBean configBean) {
        this.configBean = configBean;
    }
}
