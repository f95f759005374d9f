/*
 * Exercises the offer-wall bridge between a DWebView page and the app's download handling under
 * Robolectric. filterApps answers with an app_info message that tags each offer with a state.
 * handleAppAction starts a download whose progress is read back from the last javascript: URL the
 * web view loaded. The download only completes while the test keeps pumping the main looper and
 * starting the FileDownloader service it requests. The test ends by comparing the file's bytes and
 * the statistics events, and by checking that the download history is merged with an earlier
 * session's list.
 */
package app.offer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.liulishuo.filedownloader.FileDownloader;
import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.testsupport.FileDownloads;
import server.BackendServer;
import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class AppOfferWebBridgeTest {
    /**
     * Two offers. setUp installs the first package; the second is neither installed nor
     * downloaded, so the states expected are installed_app_outside and download_need. Each offer's
     * down_prd_id and source_activity come back in the statistics as task_prd_id and
     * source_activity.
     */
    private static final String OFFERS = "{\"app\":["
            + "{\"packName\":\"com.example.installed\",\"down_prd_id\":\"11\",\"source_activity\":\"offer_wall\"},"
            + "{\"packName\":\"com.example.offer\",\"down_prd_id\":\"12\",\"source_activity\":\"offer_wall\"}]}";

    private Application app;
    private DWebView web;
    private AppOfferWebBridge bridge;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Callbacks reach the main thread one by one, none left in a batch for a later test.
        FileDownloader.disableAvoidDropFrame();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers com.example.installed with the shadow package manager so the bridge sees it as
        // installed. com.example.offer stays unknown to the package manager.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        shadowOf(app.getPackageManager()).installPackage(installed);
        web = new DWebView(app);
        bridge = new AppOfferWebBridge(app, web, null);
    }

    /** The page's last onNotifyWebMessage call, as its arguments. */
    private JSONArray lastMessage() throws Exception {
        // FileDownloader hands its callbacks to the main thread in batches a few ms apart.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        // Only the latest call survives here, because each message overwrites the previous one, so
        // callers read after every step they want to observe.
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:onNotifyWebMessage("));
        // Wraps the text between the first '(' and the final ')' in brackets to parse the
        // arguments as a JSON array, e.g.
        // javascript:onNotifyWebMessage("download_finish","com.example.offer") gives
        // ["download_finish","com.example.offer"].
        return new JSONArray("[" + js.substring(js.indexOf('(') + 1, js.length() - 1) + "]");
    }

    /**
     * Returns the state of the first entry with that packName, or null if none matches, and the
     * caller's assertEquals then fails.
     */
    private String stateOf(JSONArray apps, String packageName) throws Exception {
        for (int i = 0; i < apps.length(); i++) {
            if (apps.getJSONObject(i).getString("packName").equals(packageName)) {
                return apps.getJSONObject(i).getString("state");
            }
        }
        return null;
    }

    @After
    public void tearDown() {
        // The download service goes with this test's application.
        FileDownloader.getImpl().unBindService();
    }

    @Test
    public void bridgeListsOffersWithStateAndDownloadsOne() throws Exception {
        // Removes any apk left by an earlier run, since the offer is expected as download_need
        // before this test downloads it.
        new File(IConstants.Dirs.APK_DIR, "com.example.offer.apk").delete();
        // An earlier session's downloads, a longer list than this session writes.
        File history = new File(IConstants.Dirs.DATA_DIR, "packageName");
        history.getParentFile().mkdirs();
        // The final assertion expects the union of these two names and the offer, so the session's
        // write must add to this list rather than replace it.
        Files.write(history.toPath(), "[\"com.example.earlier.one\",\"com.example.earlier.two\"]".getBytes("UTF-8"));
        bridge.filterApps(new JSONObject(OFFERS));
        JSONArray message = lastMessage();
        assertEquals("app_info", message.getString(0));
        JSONArray apps = new JSONArray(message.getString(1));
        assertEquals("installed_app_outside", stateOf(apps, "com.example.installed"));
        assertEquals("download_need", stateOf(apps, "com.example.offer"));

        // The same URL is fetched again after the download to get the reference bytes.
        String url = BackendServer.start().baseUrl() + "download/offer.apk?size=150000";
        bridge.handleAppAction(new JSONObject().put("action", "action_download_start")
                .put("url", url).put("packName", "com.example.offer"));
        // Polls for up to 10 s. Each pass drains the main looper inside lastMessage and starts the
        // download service FileDownloader asked for, because Robolectric records service starts
        // without running them. On timeout the loop just ends and the next assertion fails.
        long end = System.currentTimeMillis() + 10000;
        while (!"download_finish".equals(lastMessage().getString(0)) && System.currentTimeMillis() < end) {
            FileDownloads.startRequestedServices(app);
            Thread.sleep(10);
        }
        // The download_finish message's second argument is the package name.
        assertEquals("com.example.offer", lastMessage().getString(1));
        byte[] expected;
        try (InputStream in = new URL(url).openStream()) {
            expected = in.readAllBytes();
        }
        assertArrayEquals(expected, Files.readAllBytes(new File(IConstants.Dirs.APK_DIR, "com.example.offer.apk").toPath()));
        // Matches by substring on the "event {json}" text, so the key order task_prd_id then
        // source_activity is part of what is checked.
        String stats = StatisticsManager.getInstance(app).getSent().toString();
        assertTrue(stats, stats.contains("download_start {\"task_prd_id\":\"12\",\"source_activity\":\"offer_wall\"}"));
        assertTrue(stats, stats.contains("download_finish {\"task_prd_id\":\"12\",\"source_activity\":\"offer_wall\"}"));

        // With the apk now present, the offer's state is expected to move from download_need to
        // download_finish.
        bridge.filterApps(new JSONObject(OFFERS));
        assertEquals("download_finish", stateOf(new JSONArray(lastMessage().getString(1)), "com.example.offer"));
        // The result is compared as a set, so order and duplicates in the stored history do not
        // matter.
        assertEquals(new HashSet<>(Arrays.asList("com.example.earlier.one", "com.example.earlier.two", "com.example.offer")),
                new AppOfferDownloadManager().loadPackageNames(app));
    }
}
