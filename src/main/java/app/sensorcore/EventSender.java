/*
 * EventQueue's constructor takes an object that implements this together with EventUploader.
 */
package app.sensorcore;

import org.json.JSONObject;

/**
 * Takes one statistics event together with the common header it is sent under.
 */
public interface EventSender {
    void sendWithHeader(String headerStr, JSONObject message);
}
