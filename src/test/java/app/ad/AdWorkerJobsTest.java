/*
 * Runs every configured ad position end to end through the SDK worker. The worker takes its
 * configuration from the test backend and loads through its source. It is then shown in a sized
 * container inside a Robolectric activity, and its first view is clicked. An AdEventRecorder turns
 * listener callbacks into event names. Each check asserts which source type served the position
 * and that the expected names are among the events. The last test covers waterfall fallback and
 * positions that fail outright. All asynchronous work is driven by sleeping and by idling the main
 * looper, including virtual-time advances for delayed events.
 */
package app.ad;

import app.testsupport.AdEventRecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import image.loader.ImageLoaderHelper;
import server.BackendServer;

/**
 * Each ad position is loaded through the SDK's AdWorker (config from the replacement server, the
 * platform's loader from the project) and shown in an activity; the listener hears the events.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerJobsTest {

    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        // The worker takes its server from this system property, so it must be set before any
        // AdWorker is built; each test starts a new backend.
        System.setProperty(AdWorker.SERVER_PROPERTY, BackendServer.start().baseUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Initialised with the activity's application before any position is shown.
        ImageLoaderHelper.initImageLoader(activity.getApplication());
        container = new FrameLayout(activity);
        // Fixed 1080x1920 params give the container a real size for ads placed in it.
        activity.setContentView(container, new ViewGroup.LayoutParams(1080, 1920));
    }

    /** Loads the position, shows it, clicks the first view it put in the container; returns the events. */
    private List<String> run(String position, String sourceType) throws Exception {
        // Cleared so the view clicked below belongs to this position and not to the previous one.
        container.removeAllViews();
        List<String> events = new ArrayList<>();
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(position), params);
        worker.setAdListener(new AdEventRecorder(events));
        worker.start();
        // Up to 500 rounds of a 10 ms sleep and a main-looper idle, about 5 s, stopping at the
        // first loaded or failed event.
        for (int i = 0; i < 500 && !events.contains("loaded") && !events.contains("failed"); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // The message names the position and its events, so a failure shows which position broke
        // and how far it got.
        assertTrue(position + " " + events, events.contains("loaded"));
        // Confirms which source actually served the position; for the waterfall this is the source
        // that finally filled.
        assertEquals(position, sourceType, worker.getSource().getSourceType());
        worker.show(activity);
        ShadowLooper.idleMainLooper();
        // The plain idle runs pending show work, and the 500 ms advance lets delayed display
        // callbacks fire before the click.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Only the first child is clicked; positions that put nothing in the container get no
        // click here.
        if (container.getChildCount() > 0) container.getChildAt(0).performClick();
        // Six seconds of virtual time let delayed events such as videoFinish and closed arrive
        // before the events are returned.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        return events;
    }

    /**
     * Only presence is checked, not order or absence, so extra events never fail a check.
     */
    private void check(String position, String sourceType, String... expected) throws Exception {
        List<String> events = run(position, sourceType);
        assertTrue(position + " " + events, events.containsAll(Arrays.asList(expected)));
    }

    @Test
    public void pangleKindsLoadAndShow() throws Exception {
        check("csj_splash", "CSJ", "showed", "clicked", "videoFinish");
        check("csj_full_video", "CSJ", "showed", "clicked", "videoFinish", "rewardFinish", "closed");
        check("csj_interstitial", "CSJ", "showed", "clicked", "rewardFinish", "closed");
        check("csj_interaction", "CSJ", "showed", "clicked", "closed");
        check("csj_express_popup", "CSJ", "showed", "clicked", "closed");
        check("csj_banner", "CSJ", "showed", "clicked");
        check("csj_feed", "CSJ", "showed", "clicked");
        // These two positions are only required to report showed.
        check("csj_native_popup", "CSJ", "showed");
        check("csj_feed_popup", "CSJ", "showed");
    }

    @Test
    public void groMoreKindsLoadAndShow() throws Exception {
        check("gromore_splash", "CSJMediation", "showed", "clicked", "closed");
        check("gromore_reward", "CSJMediation", "showed", "clicked", "videoFinish", "stimulate", "rewardFinish", "closed");
        check("gromore_full_video", "CSJMediation", "showed", "clicked", "videoFinish", "closed", "rewardFinish");
        check("gromore_interstitial", "CSJMediation", "showed", "clicked", "closed");
        check("gromore_banner", "CSJMediation", "showed", "clicked");
        check("gromore_native", "CSJMediation", "showed", "clicked");
        check("gromore_native_video", "CSJMediation", "showed", "clicked");
    }

    @Test
    public void gdtKindsLoadAndShow() throws Exception {
        check("gdt_splash", "GDT", "showed", "clicked", "videoFinish", "closed");
        check("gdt_banner", "GDT", "showed", "clicked");
        check("gdt_full_video", "GDT", "showed", "videoFinish", "clicked", "rewardFinish", "closed");
        check("gdt_interstitial", "GDT", "showed", "clicked", "closed");
        check("gdt_native", "GDT", "showed");
        check("gdt_express", "GDT", "showed", "clicked");
    }

    @Test
    public void klevinKindsLoadAndShow() throws Exception {
        check("klevin_splash", "KLEIN", "showed", "clicked", "closed");
        check("klevin_reward", "KLEIN", "showed", "clicked", "videoFinish", "stimulate", "rewardFinish", "closed");
        check("klevin_interstitial", "KLEIN", "showed", "clicked", "closed");
    }

    @Test
    public void failingSourcesMoveTheWaterfallOn() throws Exception {
        // GroMore refuses the unit id, Klevin the short placement id; GDT fills.
        check("reward_waterfall", "GDT", "showed", "closed");

        // With every source failing, the event list must be exactly failed, with nothing before
        // it.
        assertEquals(Arrays.asList("failed"), failingLoad("all_failing"));
        // A GroMore feed ad without a container to show in fails at once too.
        assertEquals(Arrays.asList("failed"), failingLoad("gromore_native"));
        assertEquals(Arrays.asList("failed"), failingLoad("gromore_native_video"));
    }

    /** Loads the position without a container; returns the events once it fails (or after 5 s). */
    private List<String> failingLoad(String position) throws Exception {
        List<String> events = new ArrayList<>();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(position), new AdWorkerParams());
        worker.setAdListener(new AdEventRecorder(events));
        worker.start();
        // Stops at the first failed event or after about 5 s. Callers compare the whole list, so a
        // timeout shows up as a list without failed.
        for (int i = 0; i < 500 && !events.contains("failed"); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return events;
    }

}
