package com.obraren.sceneadsdk.adcore.ad.loader;

public enum AdVersion {
    CSJ("com.obraren.sceneadsdk.csjcore.BuildConfig", 204, "2.0.4.1"),
    GDT("com.obraren.sceneadsdk.gdtcore.BuildConfig", 204, "2.0.4.1"),
    KuaiShou("com.obraren.sceneadsdk.kuaishoucore.BuildConfig", 204, "2.0.4.1"),
    MOBVISTA("com.obraren.sceneadsdk.mobvistacore.BuildConfig", 200, "2.0.0"),
    AdTalk("com.obraren.sceneadsdk.adtalkcore.BuildConfig", 200, "2.0.0"),
    BAIDU("com.obraren.sceneadsdk.baiducore.BuildConfig", 200, "2.0.0"),
    HongYi("com.obraren.sceneadsdk.hongyicore.BuildConfig", 200, "2.0.0"),
    OneWay("com.obraren.sceneadsdk.onewaycore.BuildConfig", 200, "2.0.0"),
    Plb("com.obraren.sceneadsdk.plbcore.BuildConfig", 200, "2.0.0"),
    Sigmob("com.obraren.sceneadsdk.sigmobcore.BuildConfig", 200, "2.0.0"),
    TongWan("com.obraren.sceneadsdk.tongwancore.BuildConfig", 200, "2.0.0"),
    Tuia("com.obraren.sceneadsdk.tuiacore.BuildConfig", 200, "2.0.0"),
    /**
     * TuiaFox uses the same BuildConfig class name as Tuia, so anything keyed on that name sees
     * both as one module.
     */
    TuiaFox("com.obraren.sceneadsdk.tuiacore.BuildConfig", 200, "2.0.0"),
    Vloveplay("com.obraren.sceneadsdk.vloveplaycore.BuildConfig", 200, "2.0.0"),
    WangMai("com.obraren.sceneadsdk.wangmaicore.BuildConfig", 200, "2.0.0"),
    YiXuan("com.obraren.sceneadsdk.yixuancore.BuildConfig", 200, "2.0.0"),
    MUSTANG("com.obraren.sceneadsdk.mustangadcore.BuildConfig", 200, "2.0.0"),
    CSJMediation("com.obraren.sceneadsdk.csjmediationcore.BuildConfig", 200, "2.0.0"),
    CSJGame("com.obraren.sceneadsdk.csjgame.BuildConfig", 200, "2.0.0"),
    KLEIN("com.obraren.sceneadsdk.kleincore.BuildConfig", 200, "2.0.0"),
    TopOn("com.obraren.sceneadsdk.toponcore.BuildConfig", 200, "2.0.0"),
    Inmobi("com.obraren.sceneadsdk.inmobi.BuildConfig", 200, "2.0.0"),
    // 新广告sdk在这里补充

    ;

    private final String mBuildConfigName;
    private final int mTargetCode;
    private final String mTargetName;

    /**
     * @param buildConfigName 各广告模块 BuildConfig 的完整类名
     * @param targetCode      适配的版本号
     */
    AdVersion(String buildConfigName, int targetCode, String targetName) {
        mBuildConfigName = buildConfigName;
        mTargetCode = targetCode;
        mTargetName = targetName;

    }

    public int getTargetCode() {
        return mTargetCode;
    }

    public String getBuildConfigName() {
        return mBuildConfigName;
    }

    public String getTargetName() {
        return mTargetName;
    }
}
