/*
 * Gives one shared holder of app-level state, reached through getIntance. Its boolean flags (first
 * launch, red packet, guide shown, app running) live only in memory on that instance and are never
 * written to storage here. The two save and get pairs write ConfigBean and CasarConfigBean to
 * default preferences as JSON under fixed keys, then parse the JSON back on read.
 */
package com.quavafen.base.bean;

import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.GsonUtil;
import com.quavafen.base.utils.PreferencesManager;

/**
 * 应用配置信息，配置通过 PreferencesManager 以 json 形式保存
 */
public class AppConfigInfo {

    /**
     * These flags reset to false on each new process because no method here persists them.
     */
    private boolean isFirstLaunch;

    private boolean hasRedPacket;
    private boolean hasGetRedPacketDataDone;
    private boolean hasShowGuideDone; // 是否已经显示过导航页

    private boolean isDoing; // app是否处于运行状态，true 表示正在运行，false 表示未运行

    public boolean isHasRedPacket() {
        return hasRedPacket;
    }

    public void setHasRedPacket(boolean hasRedPacket) {
        this.hasRedPacket = hasRedPacket;
    }

    public boolean isHasGetRedPacketDataDone() {
        return hasGetRedPacketDataDone;
    }

    public void setHasGetRedPacketDataDone(boolean hasGetRedPacketDataDone) {
        this.hasGetRedPacketDataDone = hasGetRedPacketDataDone;
    }

    public boolean isDoing() {
        return isDoing;
    }

    public void setDoing(boolean doing) {
        isDoing = doing;
    }

    public boolean isFirstLaunch() {
        return isFirstLaunch;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        isFirstLaunch = firstLaunch;
    }

    /**
     * The Instance holder class is initialised once by the JVM on first access, so every call
     * returns the same object.
     */
    public static AppConfigInfo getIntance() {
        return Instance.mIns;
    }

    public boolean isHasShowGuideDone() {
        return hasShowGuideDone;
    }

    public void setHasShowGuideDone(boolean hasShowGuideDone) {
        this.hasShowGuideDone = hasShowGuideDone;
    }

    public void saveConfig(ConfigBean configBean) {
        if (configBean != null) {
            // A null bean is ignored, so the previously saved JSON stays in place.
            PreferencesManager preferencesManager = PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext());
            preferencesManager.putString("app_config_info", GsonUtil.toJson(configBean));
            preferencesManager.commit();
        }
    }

    public ConfigBean getConfig() {
        PreferencesManager preferencesManager = PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext());
        // Reads the key that saveConfig writes; the two key strings must stay identical or saved
        // config is never found.
        return GsonUtil.fromJson(preferencesManager.getString("app_config_info", ""), ConfigBean.class);
    }

    public void saveCasarConfig(CasarConfigBean casarConfigBean) {
        if (casarConfigBean != null) {
            PreferencesManager preferencesManager = PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext());
            preferencesManager.putString("app_casar_config_info", GsonUtil.toJson(casarConfigBean));
            preferencesManager.commit();
        }
    }

    /**
     * Same pattern as getConfig, under a separate key, so the two configs are stored and replaced
     * independently.
     */
    public CasarConfigBean getCasarConfig() {
        PreferencesManager preferencesManager = PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext());
        return GsonUtil.fromJson(preferencesManager.getString("app_casar_config_info", ""), CasarConfigBean.class);
    }

    /**
     * Nested holder whose only role is to delay building the singleton until getIntance first
     * touches it.
     */
    public static class Instance {
        static final AppConfigInfo mIns = new AppConfigInfo();
    }
}
