/*
 * Exercises the update dialog from tap to install. Tapping update starts a download service.
 * finishDownload then marks the download done in Robolectric's DownloadManager shadow, and the app
 * reacts by showing the install prompt or starting the installer. The update helper builds the
 * dialog's launch intent, and tests change single extras on it, relying on putExtra replacing an
 * existing key. A forced update hides the ignore button and ignores back, and ignoring with the
 * box ticked stores the skipped version.
 */
package com.quavafen.link.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.quavafen.base.download.DownLoadService;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.PreferenceUtils;
import com.quavafen.link.R;

import org.junit.Before;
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
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ContextUtil.get().setContext(app);
        // Storage write permission is granted before each test so any check for it on the update
        // path passes.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * These values return in the assertions below: link_7.apk as the APK name, 2.1 as the prompt's
     * versionName, and version_7 as the ignore key.
     */
    private Intent update(boolean force) {
        return new Intent(app, UpdateDialogActivity.class)
                .putExtra(UpdateDialogActivity.VERSION_CODE, 7)
                .putExtra(UpdateDialogActivity.VERSION_NAME, "2.1")
                .putExtra(UpdateDialogActivity.IS_STRONG_UPDATE, force)
                .putExtra(UpdateDialogActivity.DOWN_LOAD_LINK, "http://127.0.0.1:9/files/link_7.apk")
                .putExtra(UpdateDialogActivity.DOWN_LOAD_PATH, "link/downloads")
                .putExtra(UpdateDialogActivity.CONTENT, "修复了已知问题");
    }

    @Test
    public void updateDownloadsTheApkAndTheFinishedDownloadOpensTheInstallPrompt() throws Exception {
        // The receiver is registered before the download so it is in place when completion is
        // announced.
        InstallDialogReceiver.register(app);
        UpdateDialogActivity activity = Robolectric.buildActivity(UpdateDialogActivity.class, update(false)).setup().get();
        activity.findViewById(R.id.update_now).performClick();

        // Tapping update starts DownLoadService instead of downloading in the dialog, and the
        // dialog closes.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), download.getComponent().getClassName());
        assertEquals("link_7.apk", download.getStringExtra(DownLoadService.BUNDLE_KEY_APK_NAME));
        assertTrue(activity.isFinishing());

        // The service is built from the very intent the dialog started, then created and given
        // start id 1; with a null file URL, finishDownload writes no bytes and changes only the
        // status.
        ServiceController<DownLoadService> service = Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 1);
        Intent prompt = finishDownload(4096, null);
        assertEquals(InstallDialogActivity.class.getName(), prompt.getComponent().getClassName());
        assertEquals("2.1", prompt.getStringExtra("versionName"));
        assertTrue(prompt.getStringExtra("path").endsWith("/link/downloads/link_7.apk"));
        service.destroy();
    }

    /**
     * The system download manager finishes the download (its file written, when given, from this
     * machine); returns the activity started after it.
     */
    private Intent finishDownload(long size, String fileUrl) throws Exception {
        // Takes the id from the first row of an unfiltered query, so the request of interest must
        // come first.
        DownloadManager manager = app.getSystemService(DownloadManager.class);
        long id;
        try (Cursor c = manager.query(new DownloadManager.Query())) {
            c.moveToFirst();
            id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
        }
        // The shadow behind that request exposes its destination and lets the test set size and
        // status directly.
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(((ShadowDownloadManager) Shadow.extract(manager)).getRequest(id));
        if (fileUrl != null) {
            File file = new File(request.getDestination().getPath());
            file.getParentFile().mkdirs();
            // When a URL is given, its bytes are copied into the request's destination, replacing
            // any earlier file, so later code finds a file with real content.
            try (InputStream in = new URL(fileUrl).openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // Bytes so far equal to the total, with STATUS_SUCCESSFUL, is what a finished download
        // looks like to a query; for 4096 both columns read 4096.
        request.setTotalSize(size);
        request.setBytesSoFar(size);
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // notifyChange on the downloads URI lets code watching that URI see the new status.
        app.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);

        Intent started = null;
        // Tries up to 100 times, idling the main looper and sleeping 20 ms each time (at least 2 s
        // in all), and returns null if no activity has started by then.
        for (int i = 0; i < 100 && started == null; i++) {
            ShadowLooper.idleMainLooper();
            started = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20);
        }
        return started;
    }

    @Test
    public void aForcedUpdateBlocksBackAndInstallsOnceDownloaded() throws Exception {
        String link = Backend.start().baseUrl() + "download/link_8.apk";
        UpdateDialogActivity activity = Robolectric.buildActivity(UpdateDialogActivity.class,
                update(true).putExtra(UpdateDialogActivity.DOWN_LOAD_LINK, link)).setup().get();
        // With IS_STRONG_UPDATE true the ignore button is gone, and back leaves the dialog open.
        assertEquals(View.GONE, activity.findViewById(R.id.update_ignore).getVisibility());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // The system binds the real download service.
        System.setProperty("robolectric.bindRealServices", "true");
        activity.findViewById(R.id.update_now).performClick();
        ShadowLooper.idleMainLooper();
        // 65536 is only the size set on the request; the file itself is filled from the backend's
        // download URL.
        Intent install = finishDownload(65536, link);
        // The property is set only around the tap and the download, so later tests bind shadow
        // services again.
        System.clearProperty("robolectric.bindRealServices");

        // The forced dialog stays open and shows 下载完成, while the installer intent points at
        // link_8.apk from the overridden link.
        assertEquals("下载完成", ((TextView) activity.findViewById(R.id.update_progress_tv)).getText().toString());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/link/downloads/link_8.apk"));
    }

    @Test
    public void ignoringWithTheBoxTickedSavesTheVersion() {
        UpdateDialogActivity activity = Robolectric.buildActivity(UpdateDialogActivity.class, update(false)).setup().get();
        // The box is ticked before ignoring; the stored flag uses key version_7, matching version
        // code 7.
        activity.findViewById(R.id.check_ignore).performClick();
        activity.findViewById(R.id.update_ignore).performClick();
        assertTrue(PreferenceUtils.getKeyDownloadFile(app, "version_7"));
        assertTrue(activity.isFinishing());
    }
}
