/*
 * Checks that the SensorsDataAPI instance set up during the app's start uploads tracked events to
 * the local BackendServer. There, SensorsHandler keeps each received event as a JSON object. Two
 * events are tracked in turn, each flushed and awaited, and the first must then appear exactly
 * once with the product id in its properties.
 */
package com.quavafen.base.sensors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.testsupport.Backend;
import server.BackendServer;
import server.SensorsHandler;

@RunWith(RobolectricTestRunner.class)
public class SensorsSetupTest {

    /** The app's start set up Sensors; with the debug-URL setting its events go to this machine. */
    @Test
    public void eventsOfTheStartedSdkReachTheBackendOnce() throws Exception {
        // A device grants this normal permission at install; Robolectric has to be told.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        // The returned server is not kept, because the events are read through SensorsHandler's
        // static list.
        BackendServer.start();
        trackAndAwait("SensorsSetupCheck");
        // A second upload gives the SDK a chance to send the first event again if it had kept it;
        // the count below rules that out.
        trackAndAwait("SensorsSetupCheck2");
        // The first upload was answered 200, so the SDK deleted it instead of sending it again.
        assertEquals(1, count("SensorsSetupCheck"));
        // Takes the first recorded event that has properties. The product id is checked on that
        // one only.
        JsonObject properties = SensorsHandler.events().stream().filter(e -> e.has("properties")).findFirst().get()
                .getAsJsonObject("properties");
        assertEquals("10003", properties.get("prd_id").getAsString()); // the product id NewApplication sets
    }

    /**
     * Tracks and flushes, then polls for at most 10 s of wall time, calling Backend.advance by one
     * second each round so timed work in the SDK can fire. Throws an AssertionError naming the
     * event if it never arrives.
     */
    private static void trackAndAwait(String event) throws Exception {
        SensorsDataAPI.sharedInstance().track(event);
        SensorsDataAPI.sharedInstance().flush();
        long end = System.currentTimeMillis() + 10000;
        while (count(event) == 0) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(event + " not uploaded");
            }
            Backend.advance(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    private static long count(String event) {
        // An event without an event field is compared against null, which never equals the name,
        // so it is not counted.
        return SensorsHandler.events().stream().filter(e -> event.equals(e.has("event") ? e.get("event").getAsString() : null)).count();
    }
}
