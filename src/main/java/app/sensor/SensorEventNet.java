/*
 * Concrete sensor event uploader whose request URL is the event path resolved by getHostXmsensors.
 */
package app.sensor;

import android.content.Context;

public final class SensorEventNet extends SensorEventBase {


    private static final String EVENT_PATH = "/api/sensor/event";

    public SensorEventNet(Context context) {
        super(context);
    }

    @Override
    protected String getPath() {
        return getHostXmsensors(EVENT_PATH);
    }

}
