/*
 * Checks that the reporter turns ad show, click and error reports into requests the server
 * receives. Show and click go out as sensor events batched in a list, and errors go out as a
 * direct post. The test advances backend time 10 s so the queued batch is sent, then waits for it.
 * Field checks cover how placement, source and style are mapped, and that caller-supplied extras
 * cannot override the reporter's own properties.
 */
package app.ixretia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import app.testsupport.Backend;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class IxreTiaReporterTest {

    /**
     * Searches every received batch for the first event with that name and returns its properties,
     * or null if none has arrived.
     */
    private static JsonObject event(BackendServer server, String name) {
        for (BackendServer.Request request : server.received("scenead_shence_service/api/sensor/event")) {
            for (JsonElement e : JsonParser.parseString(request.body).getAsJsonObject().getAsJsonArray("list")) {
                if (e.getAsJsonObject().get("event").getAsString().equals(name)) {
                    return e.getAsJsonObject().getAsJsonObject("properties");
                }
            }
        }
        return null;
    }

    @Test
    public void adStatisticsAndErrorsReachTheServer() throws Exception {
        BackendServer server = Backend.start();
        IxreTiaReporter reporter = IxreTiaReporter.getInstance(RuntimeEnvironment.getApplication());

        // The extras try to set ad_location; the assertion below shows the reporter's own value
        // wins.
        reporter.reportAdShow(new SceneAdRequest(12, new SceneAdPath("signin", "home")), "CSJ", "945001", 0,
                Collections.singletonMap("ad_location", "overridden"));
        // Source commonad and style 2 become the click's adMode and ad_style checked below.
        reporter.reportAdClick(new SceneAdRequest(12), "commonad", "945001", 2, null);
        reporter.reportAdError(3, "12", "CSJ", "945001", "no fill");
        Backend.advance(Duration.ofSeconds(10));
        Backend.await(() -> event(server, "ad_click") != null);

        JsonObject show = event(server, "ad_show");
        assertEquals(12, show.get("adPlacement").getAsInt());
        assertEquals(0, show.get("operation").getAsInt());
        // A show with style 0 sends an empty ad_style, while the click's style 2 is sent as the
        // string 2.
        assertEquals("", show.get("ad_style").getAsString());
        assertEquals("SDK广告", show.get("adMode").getAsString());
        assertEquals("signin", show.get("activityEntrance").getAsString());
        // The extras map is not sent as a separate extraParam property.
        assertFalse(show.has("extraParam"));
        assertFalse("overridden".equals(show.get("ad_location").getAsString()));

        JsonObject click = event(server, "ad_click");
        assertEquals("通用广告", click.get("adMode").getAsString());
        assertEquals("2", click.get("ad_style").getAsString());
        // adShowTimes is 1 after the single show above.
        assertEquals(1, click.get("adShowTimes").getAsInt());

        // Errors go to their own endpoint, and awaitReceived waits for one such request.
        JsonObject error = JsonParser.parseString(Backend.awaitReceived(server,
                "commerce_common_service/api/error/adError", 1).get(0).body).getAsJsonObject();
        assertEquals("no fill", error.get("message").getAsString());
        assertEquals(3, error.get("type").getAsInt());
    }
}
