/*
 * Checks that the banner adds one child per image, sized by its image loader, shows them in turn
 * every delay period, wraps back to the first, and stops turning once it is detached from the
 * window.
 */
package com.quavafen.link.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.quavafen.base.utils.ContextUtil;
import com.quavafen.link.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SdhBannerViewTest {

    /**
     * Index of the first visible child, or -1 when none is visible; the banner is expected to show
     * one child at a time.
     */
    private static int shown(SdhBannerView banner) {
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getVisibility() == View.VISIBLE) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void showsItsItemsAndPlaysThemWhileOnScreen() {
        // ContextUtil gets the Application before the view is made.
        ContextUtil.get().setContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdhBannerView banner = new SdhBannerView(activity);
        banner.setImages(Arrays.asList(R.drawable.item_chengyu_bg, R.drawable.item_hanzi_bg, R.drawable.item_shuxue_bg))
                .setImageLoader(new GlideImageLoader(300, 120))
                .setDelayTime(1000)
                .start();
        // Setting the banner as content attaches it to a window; the idle then runs what is due
        // now without moving the clock.
        activity.setContentView(banner);
        ShadowLooper.idleMainLooper();

        assertEquals(3, banner.getChildCount());
        // Width 300 comes from the GlideImageLoader arguments, not from the image.
        assertEquals(300, banner.getChildAt(0).getLayoutParams().width);
        assertEquals(0, shown(banner));
        // Each 1000 ms step matches setDelayTime(1000): 0 to 1 to 2, then back to 0 after the
        // third image.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(1, shown(banner));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(2, shown(banner));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(0, shown(banner));

        ((ViewGroup) banner.getParent()).removeView(banner);
        // After removal detaches the banner, three full periods pass with the first child still
        // shown, so play has stopped off screen.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(0, shown(banner));
    }
}
