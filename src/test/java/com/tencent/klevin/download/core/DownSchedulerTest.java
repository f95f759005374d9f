/*
 * Tests the Klevin download scheduler against the test server. The first test goes through the ad
 * SDK: a splash ad is loaded and shown, and the test then finds the task the scheduler created for
 * the offered app and waits until it completes. Last, it checks that the task's notification opens
 * an install intent for the file. The second test builds its own scheduler, with a status callback
 * that blocks on the first progress so a pause can land partway. It then checks the Range request
 * used on resume and compares the joined file with the full download. The await helper and
 * notification lookups poll, because downloads and notifications finish on their own time.
 */
package com.tencent.klevin.download.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.tencent.klevin.KlevinSdk;
import com.tencent.klevin.ads.receiver.NotificationBroadcastReceiver;
import com.tencent.klevin.c.network.NetworkMonitor;
import com.tencent.klevin.c.notification.DownloadStatusNotifier;
import com.tencent.klevin.download.TaskStatus;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.testsupport.Backend;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DownSchedulerTest {
    private Application app;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = BackendServer.start();
    }

    /**
     * Polls every 10 ms for up to 10 s, then asserts, so a timeout fails and reports the status
     * actually reached.
     */
    private static void await(DownTask task, TaskStatus status) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (task.getStatus() != status && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(status, task.getStatus());
    }

    private Notification notification(DownTask task) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under the task id, the id its notification is posted with.
        return shadowOf(nm).getNotification(task.getTaskId());
    }

    @Test
    public void clickedAppAdDownloadsToCompletionAndItsNotificationInstalls() throws Exception {
        // The app started Klevin with the ad SDK; its splash placement (odd id) offers an app, and
        // showing the ad clicks it.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        AdWorker worker = new AdWorker(page, new SceneAdRequest("klevin_splash"), new AdWorkerParams());
        worker.start();
        // show needs a loaded ad, so this waits until the worker reports a loader that succeeded.
        Backend.await(() -> worker.getSucceedLoader() != null);
        worker.show(page);
        // The URL of the app that the splash ad offers; the task is looked up by this exact URL.
        String url = server.baseUrl() + "download/com.klevin.app30001.apk";
        // The task appears only after the click has reached the scheduler, so this waits until
        // findTask finds it.
        Backend.await(() -> KlevinSdk.getInstance().getDownScheduler().findTask(url) != null);
        DownTask task = KlevinSdk.getInstance().getDownScheduler().findTask(url);

        await(task, TaskStatus.COMPLETE);
        File file = task.getFile();
        // The server answers this file with 65536 bytes; file length, total length and 100 percent
        // progress must all agree.
        assertEquals(65536, file.length());
        assertEquals(65536, task.getTotalLength());
        assertEquals(100, task.getProgress());

        // Waits up to 5 s for the notification's content intent to become a VIEW intent. On
        // timeout it breaks, so the asserts below report what is there.
        long end = System.currentTimeMillis() + 5000;
        while (notification(task) == null || notification(task).contentIntent == null
                || !Intent.ACTION_VIEW.equals(shadowOf(notification(task).contentIntent).getSavedIntent().getAction())) {
            if (System.currentTimeMillis() > end) {
                break;
            }
            Thread.sleep(10);
        }
        Intent install = shadowOf(notification(task).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent uses the APK MIME type and points at the downloaded file's path.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(file.getPath(), install.getData().getPath());
    }

    @Test
    public void pausedDownloadResumesFromItsPartialFile() throws Exception {
        // firstProgress marks the first DOWNLOADING report with bytes written; release keeps the
        // reporting thread blocked in the callback until the pause has been requested.
        CountDownLatch firstProgress = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        DownloadStatusNotifier notifier = new DownloadStatusNotifier(app);
        // Passes every status to a real notifier, so the paused notification and its restart
        // button get created.
        DownScheduler scheduler = new DownScheduler(new NetworkMonitor(app), (status, t) -> {
            notifier.onStatusChanged(status, t);
            // getCount() > 0 limits the blocking to the first progress report; later reports go
            // straight through.
            if (status == TaskStatus.DOWNLOADING && t.getDownloadedLength() > 0 && firstProgress.getCount() > 0) {
                firstProgress.countDown();
                try {
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
        });
        // size=2000000 asks the server for a file large enough to be caught partway.
        String url = server.baseUrl() + "download/big.apk?size=2000000";
        // Arguments: URL, target folder, file name, package name, and null for the last.
        DownTask task = new DownTask(url, app.getCacheDir().getPath(), "big.apk", "com.example.big", null);

        scheduler.start(task);
        assertTrue(firstProgress.await(5, TimeUnit.SECONDS));
        // Pauses while the download thread is still held in the callback. The 200 ms sleep lets
        // the pause take effect before the thread is let go.
        scheduler.pause(task);
        Thread.sleep(200);
        release.countDown();
        await(task, TaskStatus.PAUSE);
        long partial = task.getFile().length();
        // The partial file must hold some bytes but fewer than the whole 2000000.
        assertTrue(partial > 0 && partial < 2000000);
        // The paused notification offers the restart button.
        Intent restart = new Intent(app, NotificationBroadcastReceiver.class).setAction("notification_restart");
        long end = System.currentTimeMillis() + 5000;
        // FLAG_NO_CREATE only looks up an existing PendingIntent, so this returns null until the
        // notifier has made one with the same task id and restart intent.
        while (PendingIntent.getBroadcast(app, task.getTaskId(), restart, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_ONE_SHOT) == null
                && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertNotNull(PendingIntent.getBroadcast(app, task.getTaskId(), restart,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_ONE_SHOT));

        scheduler.resume(task);
        await(task, TaskStatus.COMPLETE);
        BackendServer.Request last = server.received("download/big.apk").get(server.received("download/big.apk").size() - 1);
        // The resumed request asks for the bytes from the partial length onward, e.g.
        // "bytes=123456-" after 123456 bytes.
        assertEquals("bytes=" + partial + "-", last.headers.get("Range").get(0));
        byte[] expected;
        // Fetches the whole file again in one piece to compare with the file joined from the two
        // parts.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            expected = in.readAllBytes();
        }
        assertArrayEquals(expected, Files.readAllBytes(task.getFile().toPath()));
    }
}
