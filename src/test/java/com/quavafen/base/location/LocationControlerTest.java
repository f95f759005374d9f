/*
 * Checks LocationControler with Robolectric's location shadow. A seeded last-known network fix
 * must reach the requester exactly once, be exposed as a lat/lng, and be stored in shared
 * preferences as "lat#lng". DistanceOfTwoPoints must give a fixed reference distance and exactly
 * zero for equal points. The singleton is destroyed after each test.
 */
package com.quavafen.base.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import com.quavafen.base.utils.ContextUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationControlerTest {

    @After
    public void destroy() {
        // Destroys the singleton so the next test builds a fresh one.
        LocationControler.destroy();
    }

    @Test
    public void requestedLocationReachesTheCallbackOnceAndIsKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtil.get().setContext(app);
        ShadowLocationManager lm = Shadow.extract(app.getSystemService(LocationManager.class));
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(23.13);
        fix.setLongitude(113.26);
        // The seeded last-known network location is the only fix the shadow holds, so it is the
        // one delivered.
        lm.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        List<LocationData> got = new ArrayList<>();

        LocationControler.getInstance(app).requestLocationData(got::add);
        // Polls until the callback fires; the size check after the loop catches a second delivery.
        for (int i = 0; i < 100 && got.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        assertEquals(1, got.size());
        assertNotNull(got.get(0).getLocation());
        assertEquals(23.13, got.get(0).getLatLng().latitude, 1e-9);
        // Stored as latitude, "#", longitude: 23.13 and 113.26 give "23.13#113.26".
        assertEquals("23.13#113.26", app.getSharedPreferences("carlife_latlng", 0).getString("carlife_latlng", ""));
    }

    @Test
    public void distanceIsTheGreatCircleDistance() {
        // A fixed reference value for this pair of points, matched to within 1e-4.
        assertEquals(111319.4908, LocationControler.DistanceOfTwoPoints(0, 0, 1, 0), 1e-4);
        // The same point twice gives exactly zero, with no tolerance.
        assertEquals(0.0, LocationControler.DistanceOfTwoPoints(23.1, 113.3, 23.1, 113.3), 0);
    }
}
