/*
 * Checks the two-pane PrivacyDialog. Declining on the first pane reports onUnAgree and swaps to
 * the second pane, and the dialog stays open even on back. The second pane's confirm button
 * returns to the first pane, and consent is never stored along the way.
 */
package com.quavafen.base.widge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.quavafen.base.R;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {

    /**
     * Builds and shows the dialog with a listener that logs each callback into calls. The agree
     * entry records the stored consent flag at the moment of the callback, so a test can see
     * whether consent was saved before onAgree ran.
     */
    private static PrivacyDialog show(Activity activity, List<String> calls) {
        // The context is set before the dialog is built, so code using ContextUtil finds the
        // application.
        ContextUtil.get().setContext(activity.getApplication());
        PrivacyDialog dialog = new PrivacyDialog(activity);
        dialog.setAgreeListener(new PrivacyDialog.OnAgreeListener() {
            @Override
            public void onAgree() {
                calls.add("agree:" + PreferenceUtils.isAgreePrivacy(activity));
            }

            @Override
            public void onUnAgree() {
                calls.add("unagree");
            }
        });
        dialog.show();
        return dialog;
    }

    @Test
    public void declineShowsTheSecondPaneAndBackReturns() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        PrivacyDialog dialog = show(activity, calls);

        dialog.findViewById(R.id.first_cancel).performClick();
        // Back is pressed on the second pane. The checks below show it neither closes the dialog
        // nor changes the pane.
        dialog.onBackPressed();

        assertEquals("unagree", calls.get(0));
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.second_content).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.first_content).getVisibility());
        assertFalse(PreferenceUtils.isAgreePrivacy(activity));

        // The second pane's confirm button leads back to the first pane rather than agreeing.
        dialog.findViewById(R.id.second_sure).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.first_content).getVisibility());
    }
}
