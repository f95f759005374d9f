// Stand-in for the maker ad SDK's com.obraren.sceneadsdk.base.common.ad.SceneAdPath (not served):
// where an ad or page was opened from (activity entrance and source activity id).
package com.obraren.sceneadsdk.base.common.ad;

public class SceneAdPath {
    private String activityEntrance;
    private String sourceActivity;

    public SceneAdPath() {
    }

    public SceneAdPath(String activityEntrance) {
        this.activityEntrance = activityEntrance;
    }

    public SceneAdPath(String activityEntrance, String sourceActivity) {
        this.activityEntrance = activityEntrance;
        this.sourceActivity = sourceActivity;
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public String getActivityId() {
        return sourceActivity;
    }

    public String getSourceActivity() {
        return sourceActivity;
    }
}
