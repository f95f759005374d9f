/*
 * Checks how web pages open. They open from an ARouter route, from the translucent-page jump
 * helper, or as a WebFragment inside another activity. Each test builds the activity or fragment
 * from the intent or arguments carrying the page settings. It then reads the system WebView shadow
 * to see which URL was loaded and with which headers. Toolbar visibility and title are checked
 * through the views, and back-key handling through the last evaluated script.
 */
package com.quavafen.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.base.utils.NativeJumpUtil;
import com.quavafen.base.widge.CommonWebToolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** Web pages open with their settings (ConfigParams) from the routes and as a tab fragment. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * Every test loads this one page URL, so getLastLoadedUrl can be compared with it directly.
     */
    private static final String PAGE = "https://pages.example/task/index.html";

    @Before
    public void setUp() throws Exception {
        // Binds ARouter to this test's Application before any route is built.
        WebPages.init();
    }

    @Test
    public void routeOpensCommonPageWithTitleHeadAndBridge() {
        ARouter.getInstance().build("/web/CommonWebViewActivity")
                .withString("action", WebPages.action("/web/CommonWebViewActivity",
                        "{\"htmlUrl\":\"" + PAGE + "\",\"title\":\"任务中心\",\"withHead\":true}"))
                .navigation();
        // ARouter only starts the activity, so the test builds it itself from the started intent.
        Intent intent = WebPages.nextStarted();
        assertEquals(CommonWebViewActivity.class.getName(), intent.getComponent().getClassName());

        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        ShadowWebView web = WebPages.web(activity);
        assertEquals(PAGE, web.getLastLoadedUrl());
        // The phead header is only checked to carry a JSON object, by looking for a brace.
        assertTrue(web.getLastAdditionalHttpHeaders().get("phead").contains("{"));
        assertNotNull(WebPages.platform(activity));
        CommonWebToolbar toolbar = activity.findViewById(R.id.toolbar);
        // withHead true leaves the toolbar visible, and its title view shows the title from
        // launchParams.
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals("任务中心", ((TextView) toolbar.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void eitherToolbarSpellingHidesTheToolbar() {
        // Only the showToolBar key is sent here; false is enough to make the toolbar GONE.
        Intent intent = new Intent().putExtra("action", WebPages.action("/web/CommonWebViewActivity",
                "{\"htmlUrl\":\"" + PAGE + "\",\"showToolBar\":false}"));
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
    }

    @Test
    public void webFragmentLoadsItsPageOnceShown() {
        // A bare FragmentActivity is enough to host the fragment and gives findViewById access to
        // its web view.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebFragment fragment = WebFragment.newInstance("{\"htmlUrl\":\"" + PAGE + "\"}", WebFragment.FROM_PRODUCT_SDH);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Adding the fragment alone loads nothing; the URL is still null.
        assertEquals(null, WebPages.web(host).getLastLoadedUrl());

        // Marking the fragment visible starts the load of the htmlUrl from its arguments.
        fragment.setUserVisibleHint(true);
        assertEquals(PAGE, WebPages.web(host).getLastLoadedUrl());
    }

    @Test
    public void translucentPageHandsBackToThePage() {
        // The jump helper starts the translucent page through a route, so the test picks up the
        // started intent.
        NativeJumpUtil.jumpTransactPage(PAGE);
        Intent intent = WebPages.nextStarted();
        ActivityController<TranslucentWebViewActivity> controller =
                Robolectric.buildActivity(TranslucentWebViewActivity.class, intent).setup();
        TranslucentWebViewActivity activity = controller.get();
        ShadowWebView web = WebPages.web(activity);
        assertEquals(PAGE, web.getLastLoadedUrl());
        // The translucent page hides its toolbar without any toolbar setting in its parameters.
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());

        // Unlike the common page, which needs the page to request the back key first (see
        // WebBridgeTest), this page passes the key to the script at once and stays open.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:onBackPressed()", web.getLastEvaluatedJavascript());
        assertFalse(activity.isFinishing());
    }
}
