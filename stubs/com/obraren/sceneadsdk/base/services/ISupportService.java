// Stand-in for the maker SDK's com.obraren.sceneadsdk.base.services.ISupportService (not served).
package com.obraren.sceneadsdk.base.services;

import android.content.Context;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

public interface ISupportService {
    void openJddDialog(Context context, int coin, int time, SceneAdPath path);
}
