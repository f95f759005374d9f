// Stand-in for the maker ad SDK's SceneAdRequest: a request for the ad of one app position.
package com.obraren.sceneadsdk.base.common.ad;

public class SceneAdRequest {
    private final String position;
    private SceneAdPath adPath;

    public SceneAdRequest(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }

    public SceneAdPath getAdPath() {
        return adPath;
    }

    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
    }
}
