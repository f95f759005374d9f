// Stand-in for the maker ad SDK's GDT module source: the GDT ad source with its media app id.
package com.obraren.sceneadsdk.gdtcore;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;

public class GDTSource extends AdSource {
    private final String appId;

    public GDTSource(String appId) {
        super("GDT");
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
