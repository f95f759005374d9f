/*
 * Checks the app's DownloadManager wrapper against the system DownloadManager under Robolectric.
 * Each startDowaload call queues one system download, and an ACTION_DOWNLOAD_COMPLETE broadcast
 * for its id must make the wrapper start an activity. Two downloads without a package name are
 * completed in order, to show that the first completion does not stop the second being handled. A
 * third with a package name must be saved under whale/downloads and open the installer with an apk
 * VIEW intent.
 */
package com.quavafen.base.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;

import com.quavafen.base.utils.ContextUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    /** Waits for the system's download list to hold n downloads; returns their ids in order. */
    private static long[] awaitIds(android.app.DownloadManager system, int n) throws Exception {
        // Up to 100 tries 20 ms apart; on a timeout the test fails, naming the count it expected.
        for (int i = 0; i < 100; i++) {
            try (Cursor c = system.query(new android.app.DownloadManager.Query())) {
                // At least n rows is enough; only the first n ids are returned, in the cursor's
                // order.
                if (c.getCount() >= n) {
                    long[] ids = new long[n];
                    for (int k = 0; k < n && c.moveToNext(); k++) {
                        ids[k] = c.getLong(c.getColumnIndex(android.app.DownloadManager.COLUMN_ID));
                    }
                    return ids;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("fewer than " + n + " downloads");
    }

    private static void complete(Application app, long id) {
        app.sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Runs the broadcast's receivers before the caller checks for started activities.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void completedDownloadOpensTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtil.get().setContext(app);
        android.app.DownloadManager system = app.getSystemService(android.app.DownloadManager.class);

        // Two downloads without package names: the first one's end leaves the second one heard.
        DownloadManager.getInstance(app).startDowaload("one", "http://127.0.0.1:9/one.apk", null, false);
        // Waiting for the first request before starting the second keeps the two ids in start
        // order.
        awaitIds(system, 1);
        DownloadManager.getInstance(app).startDowaload("two", "http://127.0.0.1:9/two.apk", null, false);
        long[] ids = awaitIds(system, 2);
        complete(app, ids[0]);
        // getNextStartedActivity consumes its entry, so each check sees only the activity started
        // by the completion just sent.
        assertNotNull(Shadows.shadowOf(app).getNextStartedActivity());
        complete(app, ids[1]);
        assertNotNull(Shadows.shadowOf(app).getNextStartedActivity());

        DownloadManager.getInstance(app).startDowaload("game", "http://127.0.0.1:9/game.apk", "com.example.game", true);
        long id = awaitIds(system, 3)[2];
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(((ShadowDownloadManager) Shadow.extract(system)).getRequest(id));
        // With a package name given, the file is saved under whale/downloads and named from the
        // first argument plus .apk.
        assertTrue(request.getDestination().getPath().endsWith("/whale/downloads/game.apk"));
        complete(app, id);

        Intent install = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer is opened by a VIEW intent carrying the apk MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
