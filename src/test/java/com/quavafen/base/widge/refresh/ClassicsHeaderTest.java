/*
 * Drives ClassicsHeader through one refresh cycle by calling its refresh callbacks directly, with
 * null for the layout, and checks its text, arrow and GIF at each step. The GIF must be idle
 * before the pull and after finishing, and running only while refreshing.
 */
package com.quavafen.base.widge.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.quavafen.base.R;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

@RunWith(RobolectricTestRunner.class)
public class ClassicsHeaderTest {

    @Test
    public void headerFollowsThePullAndRunsTheGifWhileRefreshing() {
        ClassicsHeader header = new ClassicsHeader(RuntimeEnvironment.getApplication());
        TextView text = header.findViewById(R.id.tv_refresh_text);
        View arrow = header.findViewById(R.id.iv_arrow);
        GifDrawable gif = (GifDrawable) ((GifImageView) header.findViewById(R.id.gif_drawable)).getDrawable();
        assertFalse(gif.isRunning());

        // Pulling past the trigger point switches the text to the release prompt.
        header.onStateChanged(null, RefreshState.PullDownToRefresh, RefreshState.ReleaseToRefresh);
        assertEquals("释放立即刷新", text.getText().toString());

        header.onStateChanged(null, RefreshState.ReleaseToRefresh, RefreshState.Refreshing);
        // The GIF is checked only after onStartAnimator, the callback for the start of the refresh
        // animation.
        header.onStartAnimator(null, 0, 0);
        assertEquals(View.GONE, arrow.getVisibility());
        assertTrue(gif.isRunning());

        // onFinish returns 500 and stops the GIF.
        assertEquals(500, header.onFinish(null, true));
        assertFalse(gif.isRunning());
        // Back at None, the header is reset: the pull text is back and the arrow is visible.
        header.onStateChanged(null, RefreshState.RefreshFinish, RefreshState.None);
        assertEquals("下拉可以刷新", text.getText().toString());
        assertEquals(View.VISIBLE, arrow.getVisibility());
    }
}
