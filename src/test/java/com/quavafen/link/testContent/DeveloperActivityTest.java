/*
 * Checks the developer page: it opens with the 正式环境 label while the test server file is absent,
 * saves a typed debug URL to preferences, and its switch button creates that file and closes the
 * page.
 */
package com.quavafen.link.testContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.quavafen.base.consts.IGlobalPathConsts;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.PreferenceUtils;
import com.quavafen.link.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DeveloperActivityTest {

    @Test
    public void savesTheDebugUrlAndSwitchesTheServerFile() {
        // The page binds through data binding's app mapper (androidx.databinding.DataBinderMapperImpl,
        // which joins the link module's mapper); it runs once that mapper is in the build.
        Application app = RuntimeEnvironment.getApplication();
        // ContextUtil gets this run's Application before the file path or the activity is used.
        ContextUtil.get().setContext(app);
        File test = new File(IGlobalPathConsts.PATH_ADDRESS_TEST_FILE);
        // Deleting the file first fixes the starting state; delete just returns false if the file
        // was never there.
        test.delete();
        DeveloperActivity activity = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        assertEquals("正式环境", ((TextView) activity.findViewById(R.id.tv_env)).getText().toString());

        ((EditText) activity.findViewById(R.id.link_url)).setText("http://127.0.0.1:8080/");
        // The URL is read back through PreferenceUtils with no idling in between, so the click
        // itself must store it.
        activity.findViewById(R.id.change_link_url).performClick();
        assertEquals("http://127.0.0.1:8080/", PreferenceUtils.getDebugUrl(app));

        // rl_change must both create the test file and finish the page.
        activity.findViewById(R.id.rl_change).performClick();
        assertTrue(test.exists());
        assertTrue(activity.isFinishing());
    }

}
