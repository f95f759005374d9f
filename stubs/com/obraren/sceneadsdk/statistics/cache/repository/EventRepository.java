// Stand-in for the maker SDK's statistics store com.obraren.sceneadsdk.statistics.cache.repository.
// EventRepository (not served): keeps each tracked event by id until the server confirms its upload.
package com.obraren.sceneadsdk.statistics.cache.repository;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventRepository {
    private static final EventRepository INSTANCE = new EventRepository();
    private final Map<Long, JSONObject> pending = new LinkedHashMap<>();
    private long nextId = 1;

    public static EventRepository getInstance() {
        return INSTANCE;
    }

    /** Stores an event and returns the id it is uploaded under. */
    public synchronized long add(JSONObject event) {
        long id = nextId++;
        pending.put(id, event);
        return id;
    }

    /** Drops the events whose ids (numbers) are listed. */
    public synchronized void markUploaded(List events) {
        for (Object id : events) {
            if (id instanceof Number) {
                pending.remove(((Number) id).longValue());
            }
        }
    }

}
