/*
 * Checks that the install prompt, given the path of a downloaded APK and a version name, hands
 * that file to the system installer when its confirm button is tapped. FileProvider's static root
 * cache is cleared around each test, so the roots are rebuilt from this run's storage folders.
 */
package com.quavafen.link.update;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.quavafen.base.utils.ContextUtil;
import com.quavafen.link.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InstallDialogActivityTest {

    /** FileProvider keeps each authority's roots in a static cache, made from the first test's folders. */
    @Before
    @After
    public void forgetFileProviderRoots() throws Exception {
        // The method runs both before and after each test, so an earlier test's roots never reach
        // this one and this test's never reach the next; sCache is private, hence reflection.
        Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void installHandsTheDownloadedApkToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtil.get().setContext(app);
        // An empty file is enough, since only its path goes into the intent; it sits under
        // external storage at link/downloads.
        File apk = new File(Environment.getExternalStorageDirectory(), "link/downloads/link_7.apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        Intent intent = new Intent(app, InstallDialogActivity.class)
                .putExtra("path", apk.getAbsolutePath())
                .putExtra("versionName", "2.1");
        InstallDialogActivity activity = Robolectric.buildActivity(InstallDialogActivity.class, intent).setup().get();

        activity.findViewById(R.id.sure_install).performClick();
        // The installer intent must be a VIEW with the APK MIME type, and its URI must end in the
        // file's name whatever scheme the provider gives it.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("link_7.apk", install.getData().getLastPathSegment());
    }
}
