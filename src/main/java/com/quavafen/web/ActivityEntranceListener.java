/*
 * Callback interface through which an implementer is notified with a SceneAdPath.
 */
package com.quavafen.web;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

public interface ActivityEntranceListener {

    void updateActivityEntrance(SceneAdPath sceneAdPath);
}
