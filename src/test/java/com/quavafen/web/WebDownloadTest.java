/*
 * Checks that a download started from the page's WebView reaches the system download manager. The
 * test opens a common page, fires the WebView's download listener as the WebView would, and then
 * polls the shadow DownloadManager until a request appears. It then compares that request's URI
 * and destination path with the ones the listener was given.
 */
package com.quavafen.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * A download the page starts goes to the system download manager under the server's file name.
 * Runs in a sandbox of its own (statics apart): the download folder (IGlobalPathConsts) is fixed by
 * the first test of a sandbox that reads it, and other tests expect their own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.quavafen.base.consts")
public class WebDownloadTest {

    @Test
    public void pageDownloadGetsTheServersFileName() throws Exception {
        WebPages.init();
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, new Intent().putExtra("action",
                WebPages.action("/web/CommonWebViewActivity", "{\"htmlUrl\":\"https://pages.example/game.html\"}"))).setup().get();
        // The arguments are the URL, user agent, Content-Disposition, MIME type and content
        // length; only the Content-Disposition holds the name game.apk.
        WebPages.web(activity).getDownloadListener().onDownloadStart("https://files.example/get?id=3", "ua",
                "attachment; filename=\"game.apk\"", "application/vnd.android.package-archive", 100);

        DownloadManager system = activity.getSystemService(DownloadManager.class);
        long id = -1;
        // The request is not enqueued at once, so this polls up to 100 times, 20 ms apart (about 2
        // s); id stays -1 until a row shows up.
        for (int i = 0; i < 100 && id == -1; i++) {
            Thread.sleep(20);
            try (Cursor c = system.query(new DownloadManager.Query())) {
                if (c.moveToFirst()) {
                    id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
                }
            }
        }
        // ShadowDownloadManager keeps each enqueued Request by id, and the shadow of that request
        // exposes its URI and destination.
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(((ShadowDownloadManager) Shadow.extract(system)).getRequest(id));
        assertEquals("https://files.example/get?id=3", request.getUri().toString());
        // The URL path ends in "get", so a destination ending in game.apk shows the name was taken
        // from the Content-Disposition.
        assertTrue(request.getDestination().getPath(), request.getDestination().getPath().endsWith("/game.apk"));
    }

}
