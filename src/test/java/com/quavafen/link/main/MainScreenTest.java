/*
 * Drives the app's main screen under Robolectric and checks its tabs, privacy consent, tab clicks,
 * badges, tabs chosen by intent, the failed-load view and the back-button page. Each test begins
 * with start(), or a direct launch, before any helper reads main. The tabs() and pager() helpers
 * look views up on the current main activity on every call, so they still work after a relaunch.
 * Results that arrive later are reached through await, which polls a condition while advancing the
 * app. Started activities are read from the Application's shadow queue, which clearStarted empties
 * first.
 */
package com.quavafen.link.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quavafen.base.utils.PreferenceUtils;
import com.quavafen.base.widge.PrivacyDialog;
import com.quavafen.link.AppStart;
import com.quavafen.link.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import server.BackendServer;

/** The main screen as the app starts it: tabs from the backend's tab config (data/tab_config.json). */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the main screen fixes process-wide paths (FileUtil.SDCARD_PATH) to this
// run's storage, which other tests' later Applications don't share.
@Config(instrumentedPackages = "com.quavafen.link.data")
public class MainScreenTest {
    /**
     * Set by start(), or directly in the failed-load test; the controller drives lifecycle calls
     * such as pause, stop, destroy and newIntent on the activity held in main.
     */
    private ActivityController<? extends Activity> controller;
    private Activity main;

    @Before
    public void setUp() {
    }

    /**
     * Launches the app and blocks until at least one tab view exists, so callers can index tabs at
     * once; the simple-name check fails early if the launch lands on another screen.
     */
    private void start() throws Exception {
        controller = AppStart.launch();
        main = controller.get();
        assertEquals("MainActivity", main.getClass().getSimpleName());
        await(() -> tabs().getChildCount() > 0);
    }

    @Test
    public void mainScreenShowsTheServersTabs() throws Exception {
        start();
        assertEquals(5, tabs().getChildCount());
        // Child i of the tab strip must carry titles[i]; the pager has one page per tab, opens on
        // page 0, and tab 0 is marked selected.
        String[] titles = {"首页", "连连看", "闯关", "福利", "我的"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs().getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        assertEquals(5, pager().getAdapter().getCount());
        assertEquals(0, pager().getCurrentItem());
        assertTrue(tabs().getChildAt(0).isSelected());
    }

    @Test
    public void aFreshInstallAsksForPrivacyConsentOnceAndAgreeStoresIt() throws Exception {
        start();
        // getLatestDialog gives the last dialog Robolectric saw; it must be the PrivacyDialog and
        // still showing before the agree button is pressed.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof PrivacyDialog && consent.isShowing());
        assertTrue(((TextView) consent.findViewById(R.id.user_newguide_content_1)).getText().toString().startsWith("欢迎使用连连看！"));

        consent.findViewById(R.id.first_sure).performClick();
        assertTrue(PreferenceUtils.isAgreePrivacy(main));
        assertFalse(consent.isShowing());

        // Tearing down and launching again keeps the stored agreement; Robolectric's shown-dialog
        // list still holds the first run's dialog, so a count of 1 means the second start showed
        // none.
        controller.pause().stop().destroy();
        start(); // the next start
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void tappingATabSwitchesThePageAndAWebLaunchTabOpensItsPageInstead() throws Exception {
        start();
        // The launch itself may start activities; draining them lets the null check below prove
        // that selecting tab 4 starts nothing.
        clearStarted();
        tabs().getChildAt(4).performClick();
        AppStart.idle(100);
        assertEquals(4, pager().getCurrentItem());
        assertTrue(tabs().getChildAt(4).isSelected());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Tab 3 does not change pages: the pager stays on 4 while a CommonWebViewActivity starts
        // with an action pointing at the welfare page.
        tabs().getChildAt(3).performClick(); // 福利: jumpToOther, opened through IMainService
        AppStart.idle(100);
        assertEquals(4, pager().getCurrentItem());
        Intent opened = nextStarted();
        assertEquals("com.quavafen.web.CommonWebViewActivity", opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("action").contains("pages/welfare"));
    }

    @Test
    public void aBadgeShowsAndANonResidentOneClearsWhenItsTabIsSelected() throws Exception {
        start();
        View game = tabs().getChildAt(1);
        View levels = tabs().getChildAt(2);
        TextView text = game.findViewById(R.id.red_point_number);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("新", text.getText().toString());
        assertEquals(View.VISIBLE, levels.findViewById(R.id.red_point).getVisibility());

        game.performClick();
        AppStart.idle(100);
        assertEquals(View.INVISIBLE, text.getVisibility());

        levels.performClick();
        AppStart.idle(100);
        assertEquals(View.VISIBLE, levels.findViewById(R.id.red_point).getVisibility()); // resident
    }

    @Test
    public void aTabNamedInAnIntentIsSelected() throws Exception {
        start();
        controller.newIntent(new Intent().putExtra("tabName", "我的"));
        AppStart.idle(100);
        assertEquals(4, pager().getCurrentItem());

        // Idling 1100 ms clears the 1 s delay with room to spare; the tab with id 3 sits at page
        // index 2, so ids and indexes differ.
        controller.newIntent(new Intent().putExtra("extraId", 3)); // by tab id, after 1 s
        AppStart.idle(1100);
        assertEquals(2, pager().getCurrentItem());

        controller.newIntent(new Intent()); // a bare intent (a push tap opens one first) keeps the tab
        AppStart.idle(1100);
        assertEquals(2, pager().getCurrentItem());
    }

    @Test
    public void aFailedTabLoadShowsTheNoDataViewAndRetryLoadsAgain() throws Exception {
        // The backend is started first only so its URL can be restored for the retry.
        String backend = BackendServer.start().baseUrl();
        PreferenceUtils.setDebugUrl(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/");
        controller = AppStart.launch();
        main = controller.get();
        View noData = main.findViewById(R.id.no_data_layout);
        await(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(0, tabs().getChildCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_error_tip).getVisibility());

        // The backend URL is restored before refresh is tapped so the retry reaches the server;
        // the test then waits for all five tabs and for the no-data layout to go.
        PreferenceUtils.setDebugUrl(RuntimeEnvironment.getApplication(), backend);
        main.findViewById(R.id.iv_refresh).performClick();
        await(() -> tabs().getChildCount() == 5);
        await(() -> noData.getVisibility() == View.GONE);
    }

    @Test
    public void backOpensTheRedPacketPageAtMostOnceIn1500ms() throws Exception {
        start();
        clearStarted();
        // The first back press opens the translucent page with the deterrent-pop action and leaves
        // the main screen running.
        main.onBackPressed();
        AppStart.idle(10);
        Intent opened = nextStarted();
        assertEquals("com.quavafen.web.TranslucentWebViewActivity", opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("action").contains("deterrent-pop"));
        assertTrue(!main.isFinishing());

        // A second press inside the 1500 ms window starts nothing.
        main.onBackPressed();
        AppStart.idle(10);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // 1600 ms is past the 1500 ms window, so the third press must start the same activity as
        // the first.
        Thread.sleep(1600); // homeBack measures wall-clock time
        main.onBackPressed();
        AppStart.idle(10);
        assertEquals(opened.getComponent(), nextStarted().getComponent());
    }

    private ViewGroup tabs() {
        return main.findViewById(R.id.tabs);
    }

    private ViewPager pager() {
        return main.findViewById(R.id.view_pager);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so the empty loop body drains the
     * queue until it yields null.
     */
    private static void clearStarted() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
            // drop what the start opened
        }
    }

    /**
     * Pops the next started activity and fails the test if there is none.
     */
    private static Intent nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("an activity was started", next != null);
        return next;
    }

    /**
     * Checks the condition for up to 10 s of wall-clock time, calling AppStart.idle(50) and
     * sleeping 20 ms between checks so work off the test thread can finish; past the deadline it
     * throws an AssertionError instead of returning.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            AppStart.idle(50);
            Thread.sleep(20);
        }
    }
}
