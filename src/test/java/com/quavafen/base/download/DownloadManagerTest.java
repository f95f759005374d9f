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

    @Test
    public void completedDownloadOpensTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtil.get().setContext(app);
        android.app.DownloadManager system = app.getSystemService(android.app.DownloadManager.class);

        DownloadManager.getInstance(app).startDowaload("game", "http://127.0.0.1:9/game.apk", "com.example.game", true);
        long id = -1;
        for (int i = 0; i < 100 && id == -1; i++) {
            Thread.sleep(20);
            try (Cursor c = system.query(new android.app.DownloadManager.Query())) {
                if (c.moveToFirst()) {
                    id = c.getLong(c.getColumnIndex(android.app.DownloadManager.COLUMN_ID));
                }
            }
        }
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(((ShadowDownloadManager) Shadow.extract(system)).getRequest(id));
        assertTrue(request.getDestination().getPath().endsWith("/whale/downloads/game.apk"));
        app.sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, id));
        ShadowLooper.idleMainLooper();

        Intent install = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
