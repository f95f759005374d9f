// Stand-in for the maker SDK's com.obraren.sceneadsdk.base.common.ad.SceneAdRequest (not served): an
// ad request for one placement, opened from a SceneAdPath.
package com.obraren.sceneadsdk.base.common.ad;

public class SceneAdRequest {
    private final int adPlacement;
    private SceneAdPath adPath;

    public SceneAdRequest(int adPlacement) {
        this.adPlacement = adPlacement;
    }

    public SceneAdRequest(int adPlacement, SceneAdPath adPath) {
        this.adPlacement = adPlacement;
        this.adPath = adPath;
    }

    public int getAdPlacement() {
        return adPlacement;
    }

    public String getActivityEntrance() {
        return adPath == null ? null : adPath.getActivityEntrance();
    }

    public String getSourceActivity() {
        return adPath == null ? null : adPath.getSourceActivity();
    }
}
