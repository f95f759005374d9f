/*
 * The SDK calls onEvent with an event name and its properties, and both go unchanged to the shared
 * Statistics instance.
 */
package com.quavafen.link.data;

import com.quavafen.base.net.bearhttp.Statistics;

import org.json.JSONObject;

/**
 * The class the ad SDK is given (SceneAdParams.thirdPartyStatisticsClass) to pass its own
 * statistics events on to the app's statistics.
 */
public class InnerThirdPartyStatistics {

    public void onEvent(String eventName, JSONObject properties) {
        Statistics.getInstance().submit(eventName, properties);
    }
}
