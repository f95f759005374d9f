/*
 * Runs DownLoadService against Robolectric's shadow DownloadManager to check a whole download. The
 * start intent's extras must become one system request, whose destination is the storage root plus
 * the given path and apk name. Once that request is marked successful, the service must report
 * full progress and broadcast ACTION_INSTALL_DIALOG with the version and file path. Completion is
 * signalled by changing the shadow request and notifying the downloads content URI, and the test
 * then polls for the broadcast.
 */
package com.quavafen.base.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;

import com.quavafen.base.consts.Constants;
import com.quavafen.base.utils.ContextUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownLoadServiceTest {

    @Test
    public void finishedDownloadBroadcastsTheInstallRequest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ContextUtil must hold the application before the service starts.
        ContextUtil.get().setContext(app);
        Intent start = new Intent(app, DownLoadService.class)
                .putExtra(DownLoadService.BUNDLE_KEY_DOWNLOAD_URL, "http://127.0.0.1:9/app.apk")
                .putExtra(DownLoadService.BUNDLE_KEY_DOWNLOAD_PATH, "link/downloads")
                .putExtra(DownLoadService.BUNDLE_KEY_APK_NAME, "link_2.0.apk")
                .putExtra(DownLoadService.BUNDLE_KEY_APP_NAME, "连连看")
                .putExtra(DownLoadService.BUNDLE_KEY_APP_VERSION, "2.0")
                .putExtra(DownLoadService.BUNDLE_KEY_APP_NOTIFICATION, true);
        // Creating and starting the service with these extras must queue exactly one system
        // download.
        ServiceController<DownLoadService> controller = Robolectric.buildService(DownLoadService.class, start).create().startCommand(0, 1);
        DownLoadService service = controller.get();
        float[] progress = new float[1];
        // Progress arrives as a fraction and is expected to end at 1.
        service.setOnProgressListener(p -> progress[0] = p);

        ShadowDownloadManager dm = Shadow.extract(app.getSystemService(DownloadManager.class));
        assertEquals(1, dm.getRequestCount());
        long id;
        // Reads the id of the single queued download from a system query.
        try (android.database.Cursor c = app.getSystemService(DownloadManager.class).query(new DownloadManager.Query())) {
            c.moveToFirst();
            id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
        }
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(dm.getRequest(id));
        // Destination is Constants.Path.SDCARD + "/link/downloads", with file name "link_2.0.apk".
        assertEquals(Uri.fromFile(new File(Constants.Path.SDCARD + "/link/downloads", "link_2.0.apk")), request.getDestination());
        // 2048 of 2048 bytes, so the progress fraction is 2048/2048 = 1.
        request.setTotalSize(2048);
        request.setBytesSoFar(2048);
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Notifying this URI is the signal the test relies on to make the service reread the
        // request's state.
        app.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);

        List<Intent> sent = null;
        // Polls up to 100 times, 20 ms apart, idling the main looper each time so the service's
        // handlers can run.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            sent = org.robolectric.Shadows.shadowOf(app).getBroadcastIntents();
            if (!sent.isEmpty()) break;
            Thread.sleep(20);
        }
        assertNotNull(sent);
        assertEquals("ACTION_INSTALL_DIALOG", sent.get(0).getAction());
        assertEquals("2.0", sent.get(0).getStringExtra("versionName"));
        assertTrue(sent.get(0).getStringExtra("path").endsWith("/link/downloads/link_2.0.apk"));
        assertEquals(1f, progress[0], 0f);
        // Destroys the service so nothing it registered carries into later tests.
        controller.destroy();
    }
}
