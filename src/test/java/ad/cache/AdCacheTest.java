/*
 * Each test drives real AdWorkers against a local backend and reads the shared AdCachePool
 * singleton. contains and contains2 tell the high-eCPM pool and the ordinary pool apart. Counting
 * config requests shows whether a worker went to the server or was served from the cache. The
 * shared config store is reset after each test.
 */
package ad.cache;

import app.testsupport.AdEventRecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.data.HighEcpmPositionConfigBean;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.config.AdSourceIdConfig;
import app.testsupport.Backend;
import server.BackendServer;

/**
 * An ad the SDK's AdWorker loads goes to the cache pool; a later worker of the position takes it from
 * there (no new config request) and shows it, after which it is used up.
 */
@RunWith(RobolectricTestRunner.class)
public class AdCacheTest {

    private BackendServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Points every AdWorker at the local backend; this is set before any worker is built.
        System.setProperty(AdWorker.SERVER_PROPERTY, server.baseUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Clears the high-eCPM position so it cannot leak into the next test.
        AdConfigStore.saveHighEcpmPoolConfig(null);
    }

    private AdWorker load(String position, List<String> events) throws Exception {
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(position), new AdWorkerParams());
        worker.setAdListener(new AdEventRecorder(events));
        worker.start();
        // Waits for either outcome, so a failed load ends the wait at once; the assertion message
        // lists all recorded events.
        Backend.await(() -> events.contains("loaded") || events.contains("failed"));
        assertTrue(position + " " + events, events.contains("loaded"));
        return worker;
    }

    /**
     * Counts the recorded config requests for this position only, ignoring other positions.
     */
    private int configRequests(String position) {
        int n = 0;
        for (BackendServer.Request r : server.received("ad_config/position")) {
            if (position.equals(r.param("position"))) n++;
        }
        return n;
    }

    @Test
    public void loadedAdIsCachedAndHandedOutOnce() throws Exception {
        String position = "klevin_interstitial";
        List<String> first = new ArrayList<>();
        AdWorker loader = load(position, first);
        // Baseline taken after the first load; later loads must add no requests until the cached
        // ad is used up.
        int requests = configRequests(position);
        assertEquals("10003", server.received("ad_config/position").get(0).param("prdid")); // the app's product id
        // Without a high-eCPM config the ad lands in the ordinary pool (contains2) and not in the
        // high-eCPM one (contains).
        assertTrue(AdCachePool.getInstance().contains2(position));
        assertFalse(AdCachePool.getInstance().contains(position));

        // A second worker gets the cached ad without asking the server and shows it.
        List<String> second = new ArrayList<>();
        load(position, second).show(activity);
        Backend.await(() -> second.contains("closed"));
        // The count is unchanged: the second worker took the cached ad instead of asking the
        // server.
        assertEquals(requests, configRequests(position));
        assertTrue(second.toString(), second.contains("showed"));
        // Show events go to the worker that showed the ad, not to the one that loaded it.
        assertFalse(first.contains("showed"));

        // Used up: the first worker can't show it again, the pool no longer offers it.
        loader.show(activity);
        assertTrue(first.contains("showFailed"));
        assertFalse(AdCachePool.getInstance().contains2(position));
        List<String> third = new ArrayList<>();
        // With the pool empty the third worker must ask the server, so the count rises by exactly
        // one.
        load(position, third).show(activity);
        assertEquals(requests + 1, configRequests(position));
    }

    @Test
    public void highEcpmPositionFillsItsOwnPool() throws Exception {
        String position = "klevin_reward";
        HighEcpmPositionConfigBean config = new HighEcpmPositionConfigBean();
        config.positionId = position;
        // Marks this position as high eCPM, so loads for it fill the other pool.
        AdConfigStore.saveHighEcpmPoolConfig(config);

        load(position, new ArrayList<>());
        AdCachePool pool = AdCachePool.getInstance();
        assertTrue(pool.contains(position));
        assertFalse(pool.contains2(position));
        // describeFiltered lists the high-eCPM pool and describe lists the ordinary one; each
        // assertion prints its listing on failure.
        assertTrue(pool.describeFiltered(), pool.describeFiltered().contains(position));
        assertFalse(pool.describe(), pool.describe().contains(position));

        List<String> events = new ArrayList<>();
        load(position, events).show(activity);
        Backend.await(() -> events.contains("closed"));
        // Showing and closing the cached ad removes it from the high-eCPM pool as well.
        assertFalse(pool.contains(position));
    }

    @Test
    public void appSourceConfigReadsBackWhatWasSaved() {
        AdConfigStore.saveAppSourceConfigs("[{\"platform\":\"gdt\",\"appId\":\"1101152570\"},{\"platform\":\"csj\",\"appId\":\"5001121\"}]");
        Map<String, AdSourceIdConfig> configs = AdConfigStore.loadAppSourceConfigs();
        Map<String, String> appIds = new HashMap<>();
        // Only appId is compared, keyed by whatever map key loadAppSourceConfigs produced.
        for (Map.Entry<String, AdSourceIdConfig> e : configs.entrySet()) appIds.put(e.getKey(), e.getValue().appId);
        Map<String, String> expected = new HashMap<>();
        expected.put("GDT", "1101152570");
        expected.put("CSJ", "5001121");
        // Keys come back upper-cased although the saved JSON had lower-case platform names.
        assertEquals(expected, appIds);
    }

}
