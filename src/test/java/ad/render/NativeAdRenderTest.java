/*
 * Drives AdViewFactory and AdWorker under Robolectric. Renders are built from stub ads with a
 * chosen picture count, attached to a fixed-size container, and checked by reading their views
 * after idling the main looper, because image loads and countdown steps arrive as posted
 * main-thread work. Two tests run full ad flows against a fresh local backend and record the
 * listener callbacks as strings.
 */
package ad.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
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
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import image.loader.ImageLoaderHelper;
import server.BackendServer;

/**
 * Native ads drawn by the render AdViewFactory picks for a style code: each style fills its layout
 * from the ad; unknown codes fall back; an interstitial counts down; click and close reach the
 * position's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdRenderTest {
    /**
     * Style codes checked through createBannerView; every one must show the ad's text and load its
     * pictures.
     */
    private static final int[] BANNER_CODES = {1, 3, 4, 10, 11, 13, 14, 15, 21, 22, 23, 24, 34, 35, 36, 37,
            38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 55, 56};
    /**
     * Style codes checked through createFeedView.
     */
    private static final int[] FEED_CODES = {6, 7, 8, 9, 16, 17, 18, 19, 20, 25, 26, 33, 50};
    /** Styles whose layout shows no picture besides the icon. */
    private static final List<Integer> NO_PICTURE = Arrays.asList(15, 44, 46);
    private static final String IMAGE = "drawable://" + android.R.drawable.ic_menu_camera;

    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Initialised before any render exists, since check waits for bitmaps to appear in the
        // views.
        ImageLoaderHelper.initImageLoader(activity.getApplication());
        container = new FrameLayout(activity);
        // A phone-sized content area of 1080 by 1920 so the layouts get real dimensions.
        activity.setContentView(container, new ViewGroup.LayoutParams(1080, 1920));
    }

    @Test
    public void eachStyleCodeRendersTheAdIntoItsLayout() throws Exception {
        // Ad(2) makes the factory pick each code's full picture layout rather than a no-picture
        // fallback.
        for (int code : BANNER_CODES) check(code, AdViewFactory.createBannerView(code, activity, container, new Ad(2)));
        for (int code : FEED_CODES) check(code, AdViewFactory.createFeedView(code, activity, container, new Ad(2)));
    }

    private void check(int code, NativeAdRender render) throws Exception {
        container.removeAllViews();
        container.addView(render.getContainer());
        // Fills the render with a fresh two-picture ad, separate from the one used to choose the
        // render.
        render.setNativeDate(new Ad(2));
        assertText(code, "Title", render.getTitleView());
        assertText(code, "Description", render.getSubTitleView());
        assertText(code, "Go", render.getButtonView());
        // Expects one bitmap for the icon view if the style has one, plus one for the main picture
        // unless the style is in NO_PICTURE. For example, style 15 with an icon expects 1 and
        // style 1 with an icon expects 2.
        int pictures = (render.getIconView() != null ? 1 : 0) + (NO_PICTURE.contains(code) ? 0 : 1);
        List<ImageView> loaded = new ArrayList<>();
        // Polls at most 300 times with 10 ms sleeps, about three seconds, and idles the main
        // looper each round so finished loads reach their views; the list is rebuilt each round.
        for (int i = 0; i < 300 && loaded.size() < pictures; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            loaded.clear();
            collectLoadedImages(render.getContainer(), loaded);
        }
        assertTrue("style " + code + " pictures " + loaded.size(), loaded.size() >= pictures);
        // The icon view itself must be among the loaded views, not just counted among them.
        if (render.getIconView() != null) assertTrue("style " + code + " icon", loaded.contains(render.getIconView()));
    }

    private static void assertText(int code, String expected, TextView view) {
        // A style that lacks a view returns null and is skipped; any view that is present must
        // show the ad's fixed text.
        if (view != null) assertEquals("style " + code, expected, view.getText().toString());
    }

    private static void collectLoadedImages(View view, List<ImageView> out) {
        // Only a BitmapDrawable counts, so placeholder drawables of other types do not pass as
        // loaded.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) out.add((ImageView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectLoadedImages(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void unknownCodesAndAdsWithoutPicturesFallBack() {
        // Code 999 is unknown to both factories, so each returns its default render.
        assertEquals(DefaultAdView.class, AdViewFactory.createBannerView(999, activity, container, new Ad(1)).getClass());
        assertEquals(InteractionNativeAdRender.class, AdViewFactory.createFeedView(999, activity, container, new Ad(1)).getClass());
        // With zero pictures, codes 11 and 9 move to their no-picture renders.
        assertEquals(NoBannerNativeAdRender.class, AdViewFactory.createBannerView(11, activity, container, new Ad(0)).getClass());
        assertEquals(InteractionStyleAdView.class, AdViewFactory.createFeedView(9, activity, container, new Ad(0)).getClass());
        // The same code 4 picks a different class for one picture than for two.
        assertEquals(NativeAdStyle3.class, AdViewFactory.createBannerView(4, activity, container, new Ad(1)).getClass());
        assertEquals(NativeAdStyle4.class, AdViewFactory.createBannerView(4, activity, container, new Ad(2)).getClass());
    }

    @Test
    public void interstitialCountsDownAndCloses() throws Exception {
        List<String> events = new ArrayList<>();
        show("csj_native_popup", events, new AdWorkerParams());
        ViewGroup content = activity.findViewById(android.R.id.content);
        TextView countdown = content.findViewById(R.id.native_interction_countdown_text);
        assertNotNull(countdown);
        List<String> shown = new ArrayList<>();
        // Records the digit shown, then advances one second. The seven-step cap ends the loop even
        // if the countdown never hides.
        for (int i = 0; i < 7 && countdown.getVisibility() == View.VISIBLE; i++) {
            shown.add(countdown.getText().toString());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // Six values, from 5 down to 0, are shown before the text view is hidden.
        assertEquals(Arrays.asList("5", "4", "3", "2", "1", "0"), shown);
        assertEquals(View.GONE, countdown.getVisibility());

        content.findViewById(R.id.naive_interction_ad_close_btn).performClick();
        assertTrue(events.toString(), events.contains("closed"));
        // Closing removes the interstitial from the content view, so the button can no longer be
        // found.
        assertEquals(null, content.findViewById(R.id.naive_interction_ad_close_btn));
    }

    @Test
    public void groMoreSelfRenderClickAndCloseReachTheListener() throws Exception {
        List<String> events = new ArrayList<>();
        AdWorkerParams params = new AdWorkerParams();
        // Gives the worker a container, so the shown ad is attached as its first child.
        params.setBannerContainer(container);
        show("gromore_native_render", events, params);
        View ad = container.getChildAt(0);
        // The image frame is tagged with the layout it was inflated from, which identifies the
        // style used.
        assertEquals(R.layout.sceneadsdk_native_ad_style_6, ad.findViewById(R.id.fl_ad_img).getTag(R.id.tag_layout_id));
        assertEquals("Ad 102100016", ((TextView) ad.findViewById(R.id.ad_title)).getText().toString());
        assertTrue(events.toString(), events.contains("showed"));

        ad.findViewById(R.id.btn).performClick();
        assertTrue(events.toString(), events.contains("clicked"));
        // A click on its own must not close the ad.
        assertFalse(events.contains("closed"));
        ad.findViewById(R.id.close_btn).performClick();
        assertTrue(events.toString(), events.contains("closed"));
        // Closing the ad empties the container.
        assertEquals(0, container.getChildCount());
    }

    private void show(String position, final List<String> events, AdWorkerParams params) throws Exception {
        // Every call starts a new backend server and points AdWorker at it.
        System.setProperty(AdWorker.SERVER_PROPERTY, BackendServer.start().baseUrl());
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(position), params);
        worker.setAdListener(new IAdListener() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdFailed(String msg) { events.add("failed"); }
            public void onAdClicked() { events.add("clicked"); }
            public void onAdShowed() { events.add("showed"); }
            public void onAdShowFailed() { events.add("showFailed"); }
            public void onAdClosed() { events.add("closed"); }
            public void onVideoFinish() { }
            public void onStimulateSuccess() { }
            public void onSkippedVideo() { }
            public void onRewardFinish() { }
        });
        worker.start();
        // Polls up to 500 times with 10 ms sleeps, about five seconds, and idles the main looper
        // so callbacks posted to it run.
        for (int i = 0; i < 500 && !events.contains("loaded") && !events.contains("failed"); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(events.toString(), events.contains("loaded"));
        worker.show(activity);
        // One more idle so the view work posted by show is done before the caller inspects the
        // views.
        ShadowLooper.idleMainLooper();
    }

    /** An ad with the given number of pictures. */
    private static class Ad extends NativeAd<Object> {
        Ad(int pictures) {
            super(new Object(), null);
            // nCopies gives an immutable list, so it is copied into an ArrayList; every entry is
            // IMAGE.
            mImageUrlList = new ArrayList<>(Collections.nCopies(pictures, IMAGE));
        }

        /**
         * Empty: binding this stub ad to its views does nothing.
         */
        @Override
        protected void doRegister(ViewGroup container, View clickableView) {
        }

        @Override
        protected void doRegister(ViewGroup container, List<View> clickableViews) {
        }

        /**
         * Fixed values that assertText and the icon check expect.
         */
        public String getTitle() { return "Title"; }
        public String getDescription() { return "Description"; }
        public String getIconUrl() { return IMAGE; }
        public List<String> getImageUrlList() { return mImageUrlList; }
        public String getBtnText() { return "Go"; }
        public boolean isIsApp() { return false; }
        public String getSourceType() { return "test"; }
        public String getSource() { return "test"; }
        public View getAdvancedView() { return null; }
    }
}
