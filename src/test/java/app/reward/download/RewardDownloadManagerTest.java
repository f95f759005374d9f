/*
 * Follows a clicked app ad from a Klevin splash placement through the reward download flow. The
 * app is launched, an AdWorker loads and shows the ad, and the resulting download is fetched from
 * the replacement server. Toasts mark the download's start and finish. Leaving the page and
 * returning brings up a TaskDialog, and a package-added broadcast completes the task. Two tasks
 * from other sources are queued first, so the statistics check can show the Klevin finish was
 * reported exactly once.
 */
package app.reward.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.DownloadTaskInfo;
import com.obraren.sceneadsdk.adcore.ad.reward_download.view.TaskDialog;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.statistics.StatisticsManager;
import com.quavafen.link.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.testsupport.Backend;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RewardDownloadManagerTest {

    @Test
    public void clickedAppAdDownloadsAndReturningToTheAppOffersTheRewardUntilInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<? extends Activity> page = AppStart.launch();
        // Tasks of other sources have their own downloaders; the Klevin download is still reported once.
        RewardDownloadManager.getInstance().addTask(new DownloadTaskInfo("1", "TongWan", "试玩", "com.example.tongwan"));
        RewardDownloadManager.getInstance().addTask(new DownloadTaskInfo("2", "Other", "试玩", "com.example.other"));
        // Klevin's splash placement (odd id) offers an app; showing it clicks it.
        AdWorker worker = new AdWorker(page.get(), new SceneAdRequest("klevin_splash"), new AdWorkerParams());
        worker.start();
        // show needs a succeeded loader, so the test polls until one exists.
        Backend.await(() -> worker.getSucceedLoader() != null);
        worker.show(page.get());

        Backend.await(() -> ShadowToast.showedToast("下载完成，请安装领取奖励"));
        // Runs 300 ms of delayed main-looper posts. showedToast looks at every toast shown so far,
        // so the start toast can still be checked after the finish one.
        Backend.advance(Duration.ofMillis(300));
        assertTrue(ShadowToast.showedToast("开始下载，请等待奖励发放"));
        // The server must have served the apk request for the ad's package.
        assertFalse(BackendServer.start().received("download/com.klevin.app30001.apk").isEmpty());

        // Pause and stop, then restart and resume, stand in for leaving the app and returning
        // while installation is still pending, which is when the dialog should appear.
        page.pause().stop();
        page.restart().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TaskDialog && dialog.isShowing());

        // The system's install broadcast, heard by the SDK's install receiver.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.klevin.app30001")));
        // Delivers the broadcast to its receiver before the toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals("安装完成，可领取试玩奖励", ShadowToast.getTextOfLatestToast());
        String stats = StatisticsManager.getInstance(app).getSent().toString();
        // Counts occurrences as pieces minus one, e.g. "x下载完成y" splits into 2 pieces, giving 1.
        assertEquals(stats, 1, stats.split("下载完成").length - 1);
        assertTrue(stats, stats.contains("安装完成") && stats.contains("应用30001"));
    }
}
