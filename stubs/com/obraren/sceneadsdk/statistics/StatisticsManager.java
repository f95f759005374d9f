// Stand-in for the maker's ad SDK statistics client com.obraren.sceneadsdk.statistics
// .StatisticsManager (not served; its server can't be had): logs each event with its properties
// and keeps it, in order, so that a run can read what would have been sent.
package com.obraren.sceneadsdk.statistics;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StatisticsManager {
    private static final StatisticsManager INSTANCE = new StatisticsManager();
    private final List<String> sent = new ArrayList<>();

    public static StatisticsManager getInstance(Context context) {
        return INSTANCE;
    }

    public void trackEvent(String event, Map<String, Object> properties) {
        track(event, new JSONObject(properties));
    }

    public synchronized void track(String event, JSONObject properties) {
        String record = event + " " + properties;
        Log.i("SceneAdStatistics", record);
        sent.add(record);
    }

    /** Every event tracked so far, "event {json}", oldest first. */
    public synchronized List<String> getSent() {
        return new ArrayList<>(sent);
    }
}
