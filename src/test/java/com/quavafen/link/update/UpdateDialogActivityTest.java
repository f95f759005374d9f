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

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ContextUtil.get().setContext(app);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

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
        InstallDialogReceiver.register(app);
        UpdateDialogActivity activity = Robolectric.buildActivity(UpdateDialogActivity.class, update(false)).setup().get();
        activity.findViewById(R.id.update_now).performClick();

        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), download.getComponent().getClassName());
        assertEquals("link_7.apk", download.getStringExtra(DownLoadService.BUNDLE_KEY_APK_NAME));
        assertTrue(activity.isFinishing());

        ServiceController<DownLoadService> service = Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 1);
        DownloadManager manager = app.getSystemService(DownloadManager.class);
        long id;
        try (Cursor c = manager.query(new DownloadManager.Query())) {
            c.moveToFirst();
            id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
        }
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(((ShadowDownloadManager) Shadow.extract(manager)).getRequest(id));
        request.setTotalSize(4096);
        request.setBytesSoFar(4096);
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);

        Intent prompt = null;
        for (int i = 0; i < 100 && prompt == null; i++) {
            ShadowLooper.idleMainLooper();
            prompt = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(InstallDialogActivity.class.getName(), prompt.getComponent().getClassName());
        assertEquals("2.1", prompt.getStringExtra("versionName"));
        assertTrue(prompt.getStringExtra("path").endsWith("/link/downloads/link_7.apk"));
        service.destroy();
    }

    @Test
    public void aForcedUpdateHidesIgnoreAndBlocksBack() {
        UpdateDialogActivity activity = Robolectric.buildActivity(UpdateDialogActivity.class, update(true)).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.update_ignore).getVisibility());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void ignoringWithTheBoxTickedSavesTheVersion() {
        UpdateDialogActivity activity = Robolectric.buildActivity(UpdateDialogActivity.class, update(false)).setup().get();
        activity.findViewById(R.id.check_ignore).performClick();
        activity.findViewById(R.id.update_ignore).performClick();
        assertTrue(PreferenceUtils.getKeyDownloadFile(app, "version_7"));
        assertTrue(activity.isFinishing());
    }
}
