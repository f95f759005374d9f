/*
 * Lists the ad modules a debug check covers, each with a display name, its AdVersion entry and a
 * version string of its own. getFileName forwards to that entry's BuildConfig class name.
 */
package com.obraren.sceneadsdk.debug.check;

import com.obraren.sceneadsdk.adcore.ad.loader.AdVersion;

enum CheckAdType {
    KUAI_SHOU("快手", AdVersion.KuaiShou, "2.0.4"),
    BAIDU("百度", AdVersion.BAIDU, "2.0.4"),
    CSJMediation("M聚合", AdVersion.CSJMediation, "2.0.4"),
    CSj("穿山甲", AdVersion.CSJ, "2.0.4"),
    GDT("广点通", AdVersion.GDT, "2.0.4"),
    KLEIN("游可赢", AdVersion.KLEIN, "2.0.5.1"),
    SIGMOB("sigmob", AdVersion.Sigmob, "2.0.4"),
    MOBVISTA("mobvista", AdVersion.MOBVISTA, "2.0.0"),
    CSJ_GAME("穿山甲小游戏", AdVersion.CSJGame, "2.0.1"),
    ;

    private final String mName;
    private final AdVersion mAdVersion;
    private final String mVersion;

    CheckAdType(String name, AdVersion adVersion, String version) {
        mName = name;
        mAdVersion = adVersion;
        mVersion = version;
    }

    public String getFileName() {
        return mAdVersion.getBuildConfigName();
    }

    public String getVersion() {
        return mVersion;
    }

    public String getName() {
        return mName;
    }
}
