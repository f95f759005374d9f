/*
 * The upload form of a statistics event. parameters is a fastjson JSONObject, so it serialises as
 * a nested object rather than the quoted text that STAInfo stores. time is a boxed Long and may be
 * null.
 */
package com.quavafen.base.database;

import com.alibaba.fastjson.JSONObject;

/**
 * One event as the statistics server takes it: {"eventName","parameters":{...},"time":ms}.
 */
public class STServerInfo {
    private String eventName;
    private JSONObject parameters;
    private Long time;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public JSONObject getParameters() {
        return parameters;
    }

    public void setParameters(JSONObject parameters) {
        this.parameters = parameters;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
