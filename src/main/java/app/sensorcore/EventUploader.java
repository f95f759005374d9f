/*
 * EventQueue calls upload once with each finished batch object.
 */
package app.sensorcore;

import org.json.JSONObject;

/**
 * Sends one batch of statistics events to the server.
 */
public interface EventUploader {
    void upload(JSONObject jsonObject);

    void flush();
}
