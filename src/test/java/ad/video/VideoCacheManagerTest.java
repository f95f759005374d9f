/*
 * Checks that the video cache manager downloads an ad video into its cache folder with exactly the
 * bytes the server serves, then prepares a player that can be taken only once. setUp binds the
 * downloader and the shared context to this test's Application and starts the backend. It also
 * makes every shadow media source report a 3000 ms duration with no preparation delay, and
 * tearDown unbinds the download service. Robolectric runs neither services nor the main looper on
 * its own, so the test starts requested services and idles the looper itself.
 */
package ad.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.MediaPlayer;

import com.liulishuo.filedownloader.FileDownloader;
import com.quavafen.base.utils.ContextUtil;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.testsupport.FileDownloads;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VideoCacheManagerTest {
    private Application app;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Callbacks reach the main thread one by one, none left in a batch for a later test.
        FileDownloader.disableAvoidDropFrame();
        // Set before anything reads the shared context; each test gets a new Application.
        ContextUtil.get().setContext(app);
        // Each test starts its own backend, and the video URL below is built from its base URL.
        server = BackendServer.start();
        // The device's media engine: every source plays 3 s and prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @After
    public void tearDown() {
        // The download service goes with this test's application.
        FileDownloader.getImpl().unBindService();
    }

    @Test
    public void adVideoIsCachedAndAPreparedPlayerIsHandedOutOnce() throws Exception {
        VideoCacheManager manager = VideoCacheManager.getInstance(app);
        String url = server.baseUrl() + "download/ad.mp4";

        // cacheVideo only queues the download, so completion is polled below.
        manager.cacheVideo(url);
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to 10 s; each pass starts any services requested of the app, runs queued
        // main-thread callbacks and sleeps 10 ms. A timeout ends the loop without failing, so the
        // assertions below are what fail then.
        while (!manager.isCached(url) && System.currentTimeMillis() < end) {
            FileDownloads.startRequestedServices(app);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        File cached = new File(manager.getCachePath(url));
        // (The manager is a process-wide singleton: under Robolectric it may hold an earlier test's
        // Application, so only the cache folder's name is checked.)
        assertTrue(cached.getParentFile().getName().equals("video_cache"));
        assertTrue(cached.getName().endsWith(".mp4"));
        byte[] expected;
        // The expected bytes come straight from the server through a plain URL stream, independent
        // of the downloader.
        try (InputStream in = new URL(url).openStream()) {
            expected = in.readAllBytes();
        }
        assertArrayEquals(expected, Files.readAllBytes(cached.toPath()));

        // Idling the main looper once runs what prepareFromNet queued there; the zero preparation
        // delay lets it finish in that pass.
        manager.prepareFromNet(app, url);
        ShadowLooper.idleMainLooper();
        // takePlayer hands the prepared player over and drops it, so a second call for the same
        // URL yields null.
        MediaPlayer player = manager.takePlayer(url);
        assertTrue(player instanceof AdMediaPlayer);
        assertNull(manager.takePlayer(url));
        // Prepared before anyone listened: the event is replayed to the late listener.
        List<MediaPlayer> prepared = new ArrayList<>();
        player.setOnPreparedListener(prepared::add);
        // The listener already ran inside setOnPreparedListener, with no looper idle in between.
        assertSame(player, prepared.get(0));
    }
}
