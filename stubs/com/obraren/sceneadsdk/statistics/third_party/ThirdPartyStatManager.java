// Stand-in for the maker SDK's com.obraren.sceneadsdk.statistics.third_party.ThirdPartyStatManager
// (not served): counts today's ad_show/ad_click events for the config service and uploads every event
// through the SDK's statistics (StatisticsManager).
package com.obraren.sceneadsdk.statistics.third_party;

import android.content.Context;

import com.obraren.sceneadsdk.base.services.SdkServices;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import org.json.JSONObject;

public class ThirdPartyStatManager {
    private static final ThirdPartyStatManager INSTANCE = new ThirdPartyStatManager();

    public static ThirdPartyStatManager getInstance() {
        return INSTANCE;
    }

    public void execUpload(Context context, String event, JSONObject properties) {
        if ("ad_show".equals(event) || "ad_click".equals(event)) {
            SdkServices.count(context, event);
        }
        StatisticsManager.getInstance(context).track(event, properties);
    }
}
