// Stand-in for the maker ad SDK's SceneAdPath: where in the app an ad request comes from.
package com.obraren.sceneadsdk.base.common.ad;

public class SceneAdPath {
    private final String activityEntrance;
    private final String activityId;

    public SceneAdPath(String activityEntrance, String activityId) {
        this.activityEntrance = activityEntrance;
        this.activityId = activityId;
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public String getActivityId() {
        return activityId;
    }
}
