/*
 * One pending statistics event as a Room row. The parameters are JSON text so they fit in one
 * column; STServerInfo carries the same values with the parameters as an object.
 */
package com.quavafen.base.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One statistics event kept in the Room table sta_info until it is uploaded: event name, its
 * parameters as JSON text and the time it happened (ms).
 */
@Entity(tableName = "sta_info")
public class STAInfo {
    /**
     * When this is left at 0 on insert, Room assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    public int uid;
    private String eventName;
    private String parameters;
    /**
     * A boxed Long, so a row may hold a null time.
     */
    private Long time;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getParameters() {
        return parameters;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
