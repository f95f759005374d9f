// Stand-in for the maker ad SDK's com.obraren.sceneadsdk.base.common.ad.SceneAdRequest (not served):
// a request for the ad of one app position, opened from a SceneAdPath.
package com.obraren.sceneadsdk.base.common.ad;

public class SceneAdRequest {
    private final String position;
    private SceneAdPath adPath;

    public SceneAdRequest(String position) {
        this.position = position;
    }

    public SceneAdRequest(int adPlacement) {
        this(String.valueOf(adPlacement));
    }

    public SceneAdRequest(int adPlacement, SceneAdPath adPath) {
        this(String.valueOf(adPlacement));
        this.adPath = adPath;
    }

    public String getPosition() {
        return position;
    }

    /** The position as a number, or 0 when it is not one. */
    public int getAdPlacement() {
        try {
            return Integer.parseInt(position);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public SceneAdPath getAdPath() {
        return adPath;
    }

    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
    }

    public String getActivityEntrance() {
        return adPath == null ? null : adPath.getActivityEntrance();
    }

    public String getSourceActivity() {
        return adPath == null ? null : adPath.getSourceActivity();
    }
}
