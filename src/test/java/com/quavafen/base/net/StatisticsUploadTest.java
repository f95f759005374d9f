/*
 * Checks that statistics events leave the app as HTTP posts to a local BackendServer, in the JSON
 * form that server reads. Before each test the server is started, and the debug-URL preference is
 * pointed at its base URL so the app's statistics client sends there. Each test submits one event,
 * waits until the server has logged a matching request, and parses the body back. Plain events go
 * to the statistics log path as a data array. The ad log goes to its own path as one AES-CBC
 * string, which the test decrypts.
 */
package com.quavafen.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavafen.base.net.bearhttp.Statistics;
import com.quavafen.base.statistics.StatisticsUitls;
import com.quavafen.base.utils.AES_CBC;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.PreferenceUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.testsupport.Backend;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class StatisticsUploadTest {
    private BackendServer server;

    @Before
    public void pointAtServer() throws Exception {
        server = BackendServer.start();
        // Sets the shared context before anything else, so code that reads it through ContextUtil
        // finds the Robolectric application.
        ContextUtil.get().setContext(RuntimeEnvironment.getApplication());
        PreferenceUtils.setDebugUrl(RuntimeEnvironment.getApplication(), server.baseUrl());
    }

    /**
     * Polls up to 200 times, 20 ms apart (about 4 s of wall time), and drains the main looper each
     * round so callbacks posted there can run. It stops once the server has logged at least count
     * requests on the path. It returns whatever was logged even if the count was never reached, so
     * the caller's assertions report any shortfall.
     */
    static List<BackendServer.Request> await(BackendServer server, String path, int count) throws InterruptedException {
        for (int i = 0; i < 200 && server.received(path).size() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // One more drain after the loop, so work posted for the last response has finished before
        // the caller reads.
        ShadowLooper.idleMainLooper();
        return server.received(path);
    }

    @Test
    public void submitPostsTheEventInTheServersFormat() throws Exception {
        Statistics.getInstance().submit("page_view", "{\"page_name\":\"main\",\"ck_module\":\"tab\"}");

        // The server's log holds every request since it started, so the wait keys on this event's
        // page name rather than on a request count.
        Backend.await(() -> server.received("whale-game-statistics/log").stream().anyMatch(r -> r.body.contains("\"page_name\":\"main\"")));
        List<BackendServer.Request> got = server.received("whale-game-statistics/log");
        // When several bodies match, reduce keeps the last one, and its data array must then hold
        // exactly this one event.
        JsonArray data = JsonParser.parseString(got.stream().filter(r -> r.body.contains("\"page_name\":\"main\""))
                .reduce((a, b) -> b).get().body).getAsJsonObject().getAsJsonArray("data"); // not the app's start events
        assertEquals(1, data.size());
        JsonObject event = data.get(0).getAsJsonObject();
        assertEquals("page_view", event.get("eventName").getAsString());
        assertEquals("main", event.getAsJsonObject("parameters").get("page_name").getAsString());
        // Only a positive timestamp is required, since the send time is not fixed.
        assertTrue(event.get("time").getAsLong() > 0);
    }

    @Test
    public void mustangLogIsSentEncryptedAndDecryptsBack() throws Exception {
        // Counts the requests already logged on the ad path, so the await below waits for one more
        // than that instead of returning on an earlier request.
        int before = server.received("whale-game-ad/log/encrypt/yema").size();
        Statistics.getInstance().submitMustangLog("ad_show", new JSONObject().put("ad_id", 7));

        List<BackendServer.Request> got = await(server, "whale-game-ad/log/encrypt/yema", before + 1);
        String cipher = JsonParser.parseString(got.get(got.size() - 1).body).getAsJsonObject().get("data").getAsString();
        // Decrypts with AES_KEY as both key and IV. The plain text must parse as JSON carrying the
        // eventName and the params object built above.
        JSONObject plain = new JSONObject(AES_CBC.getInstance().decrypt(cipher, "utf-8", AES_CBC.AES_KEY, AES_CBC.AES_KEY));
        assertEquals("ad_show", plain.getString("eventName"));
        assertEquals(7, plain.getJSONObject("params").getInt("ad_id"));
    }

    @Test
    public void clickStatisticIsRecordedAndUploaded() throws Exception {
        // The arguments end up as page, element_id, el_name and the first sparams entry, as the
        // asserts below check. The -1 and null values in between are not checked.
        StatisticsUitls.tongJiClick("guide_to_login", "agreement", -1, null, "id_1", "x");

        Backend.await(() -> server.received("whale-game-statistics/log").stream().anyMatch(r -> r.body.contains("id_1")));
        List<BackendServer.Request> got = server.received("whale-game-statistics/log");
        JsonObject event = null;
        // The last matching body may carry other events as well, so the loop picks the one whose
        // el_name is id_1. If none matches, event stays null and the first assert fails with a
        // NullPointerException.
        for (com.google.gson.JsonElement e : JsonParser.parseString(got.stream().filter(r -> r.body.contains("id_1"))
                .reduce((a, b) -> b).get().body).getAsJsonObject().getAsJsonArray("data")) { // not the app's start events
            if (e.getAsJsonObject().getAsJsonObject("parameters").has("el_name")
                    && "id_1".equals(e.getAsJsonObject().getAsJsonObject("parameters").get("el_name").getAsString())) {
                event = e.getAsJsonObject();
            }
        }
        assertEquals("click", event.get("eventName").getAsString());
        JsonObject params = event.getAsJsonObject("parameters");
        assertEquals("agreement", params.get("element_id").getAsString());
        assertEquals("guide_to_login", params.get("page").getAsString());
        assertEquals("id_1", params.get("el_name").getAsString());
        assertEquals("x", params.getAsJsonArray("sparams").get(0).getAsString());
    }
}
