/*
 * Checks that MyFragment shows the app version and a non-zero cache size. Tapping the cache row
 * deletes the cached file, shows a zero size and raises a toast.
 */
package com.quavafen.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.base.utils.ContextUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Test
    public void showsVersionAndCacheSizeAndClearsTheCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtil.get().setContext(app);
        // A 3 KiB file in the cache directory, so the size shown before clearing is not zero.
        File cached = new File(app.getCacheDir(), "picture.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024]);
        }

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragment fragment = new MyFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TextView version = fragment.getView().findViewById(R.id.tv_version);
        TextView cache = fragment.getView().findViewById(R.id.tv_cache);
        assertEquals("V1.0.0", version.getText().toString());
        // Only checks for a non-zero size, not an exact text, since the exact figure depends on
        // whatever else is in the cache.
        assertNotEquals("0K", cache.getText().toString());

        fragment.getView().findViewById(R.id.rl_cache).performClick();
        // Idling runs any work the clear posts to the main looper before the checks.
        ShadowLooper.idleMainLooper();
        assertFalse(cached.exists());
        // After clearing, the zero size is shown in MB, in contrast to the K checked before.
        assertEquals("0MB", cache.getText().toString());
        // The toast uses a custom view, so its text is read through the base module's R id.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.quavafen.base.R.id.tv_text);
        assertEquals("缓存清理完成", toast.getText().toString());
    }
}
