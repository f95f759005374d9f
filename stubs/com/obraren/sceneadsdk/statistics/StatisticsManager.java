// Stand-in for the maker SDK's com.obraren.sceneadsdk.statistics.StatisticsManager (not served): each
// tracked event is stored in EventRepository and handed, with the common header, to the SDK's Sensors
// uploader that the app holds (app.sensor.SensorEventNet), which batches and sends it; each is also
// kept, in order, so that a run can read what was sent.
package com.obraren.sceneadsdk.statistics;

import android.content.Context;

import com.obraren.sceneadsdk.base.net.NetParams;
import com.obraren.sceneadsdk.statistics.cache.repository.EventRepository;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.sensor.SensorEventNet;

public class StatisticsManager {
    private static StatisticsManager instance;
    private final Context context;
    private final SensorEventNet uploader;
    private final List<String> sent = new ArrayList<>();

    private StatisticsManager(Context context) {
        this.context = context.getApplicationContext();
        this.uploader = new SensorEventNet(this.context);
    }

    public static synchronized StatisticsManager getInstance(Context context) {
        if (instance == null) {
            instance = new StatisticsManager(context);
        }
        return instance;
    }

    public void trackEvent(String event, Map<String, Object> properties) {
        track(event, properties == null ? new JSONObject() : new JSONObject(properties));
    }

    public void track(String event, JSONObject properties) {
        synchronized (sent) {
            sent.add(event + " " + properties);
        }
        try {
            JSONObject message = new JSONObject();
            message.put("event", event);
            message.put("properties", properties == null ? new JSONObject() : properties);
            message.put("time", System.currentTimeMillis());
            message.put("id", EventRepository.getInstance().add(message));
            uploader.sendWithHeader(NetParams.getParams(context).toString(), message);
        } catch (JSONException ignored) {
        }
    }

    /** Every event tracked so far, "event {json}", oldest first. */
    public List<String> getSent() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }
}
