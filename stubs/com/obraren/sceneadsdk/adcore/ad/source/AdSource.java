// Stand-in for the maker ad SDK's AdSource: one ad platform a waterfall can use, named by its type.
package com.obraren.sceneadsdk.adcore.ad.source;

public class AdSource {
    private final String sourceType;

    public AdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }

    @Override
    public String toString() {
        return sourceType;
    }
}
