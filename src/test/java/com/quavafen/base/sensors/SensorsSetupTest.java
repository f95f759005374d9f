package com.quavafen.base.sensors;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import app.testsupport.Backend;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SensorsSetupTest {

    /** The app's start set up Sensors; with the debug-URL setting its events go to this machine. */
    @Test
    public void eventsOfTheStartedSdkReachTheBackend() throws Exception {
        // A device grants this normal permission at install; Robolectric has to be told.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        BackendServer server = BackendServer.start();
        SensorsDataAPI.sharedInstance().track("SensorsSetupCheck");
        SensorsDataAPI.sharedInstance().flush();

        long end = System.currentTimeMillis() + 10000;
        List<BackendServer.Request> got = server.received("sa");
        while (got.isEmpty() && System.currentTimeMillis() < end) {
            Backend.advance(Duration.ofSeconds(1));
            Thread.sleep(50);
            got = server.received("sa");
        }
        assertFalse(got.isEmpty());
    }
}
