/*
 * Checks that WechatLoginDialog, shown as a fragment, calls its login listener once when the login
 * row is tapped, and removes itself from the fragment manager.
 */
package com.quavafen.base.widge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.base.R;
import com.quavafen.base.widge.dialog.WechatLoginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WechatLoginDialogTest {

    @Test
    public void tappingWechatLoginTellsTheListenerAndCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme is set before show, because the dialog's views are inflated under the
        // activity's theme.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        WechatLoginDialog dialog = new WechatLoginDialog();
        int[] logins = new int[1];
        dialog.setClickLoginListener(() -> logins[0]++);
        dialog.show(activity.getSupportFragmentManager(), "wechat");
        // The show transaction runs on the main looper. Idling commits it so getDialog() returns
        // the shown dialog.
        ShadowLooper.idleMainLooper();

        dialog.getDialog().findViewById(R.id.ll_wechat_login).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, logins[0]);
        // A null tag lookup means the dismissal was committed, which needed the idle above.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("wechat"));
    }
}
