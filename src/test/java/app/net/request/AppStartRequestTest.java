/*
 * Drives the app-start and attribution requests against the local replacement server and checks
 * what the server recorded. The last start request's body must carry the web user agent in
 * URL-encoded form and no signatureM field, and its Phead header must be JSON naming product
 * 10003. Of the attribution calls, only the nature-channel query reports back through a callback.
 * The two behavior reports are confirmed by waiting for the server to record a request on each
 * path.
 */
package app.net.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.List;

import app.testsupport.Backend;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartRequestTest {

    @Test
    public void appStartAndAttributionReportsAreSent() throws Exception {
        BackendServer server = Backend.start();
        Application app = RuntimeEnvironment.getApplication();

        // A one-element array lets the lambda store the response, and the await loop polls it
        // until it is non-null. The error callback is left empty, so a failed start only shows up
        // as a timeout.
        JSONObject[] started = {null};
        new AppStartRequest(app).requestAppStart(false, response -> started[0] = response, error -> {
        });
        Backend.await(() -> started[0] != null);
        List<BackendServer.Request> starts = server.received("commerce_sdk_service/api/common/appStart");
        JsonObject body = JsonParser.parseString(starts.get(starts.size() - 1).body).getAsJsonObject(); // after the app's own
        // The body holds the value URL-encoded, so it is decoded as UTF-8 before it is compared
        // with the raw user agent.
        assertEquals(Machine.getUserAgentWeb(), URLDecoder.decode(body.get("uaWeb").getAsString(), "UTF-8"));
        assertTrue(!body.has("signatureM"));
        // The SDK's phead is the app's, from the PheadProvider the start hands it.
        String phead = starts.get(starts.size() - 1).headers.get("Phead").get(0);
        // The header text is the assertion message, so a mismatch prints the whole Phead.
        assertEquals(phead, "10003", new JSONObject(phead).getString("prdid"));

        AttributionRequest attribution = new AttributionRequest(app);
        JSONObject[] nature = {null};
        attribution.requestNatureChannel(response -> nature[0] = response, error -> {
        });
        // These two reports take no callback, so their arrival is checked only on the server,
        // through awaitReceived with a count of 1 on each path.
        attribution.reportCommonBehavior(7, "paid");
        attribution.reportUserBehavior(3);
        Backend.await(() -> nature[0] != null);
        assertEquals(false, nature[0].getBoolean("isNatureChannel"));
        JsonObject behavior = JsonParser.parseString(Backend.awaitReceived(server,
                "commerce_attribution_service/api/callback/commonBehavior", 1).get(0).body).getAsJsonObject();
        assertEquals(7, behavior.get("code").getAsInt());
        assertEquals("paid", behavior.get("value").getAsString());
        assertEquals(3, JsonParser.parseString(Backend.awaitReceived(server,
                "commerce_attribution_service/api/callback/common", 1).get(0).body).getAsJsonObject()
                .get("userBehavior").getAsInt());
    }
}
