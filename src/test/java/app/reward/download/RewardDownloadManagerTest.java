package app.reward.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.DownloadTaskInfo;
import com.obraren.sceneadsdk.statistics.StatisticsManager;
import com.quavafen.base.utils.ContextUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RewardDownloadManagerTest {

    @Test
    public void installedRewardAppMarksItsTaskAndTellsTheUser() {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtil.get().setContext(app);
        RewardDownloadManager manager = RewardDownloadManager.getInstance();
        DownloadTaskInfo task = new DownloadTaskInfo("task-7", "TongWan", "小游戏", "com.example.reward");
        DownloadTaskInfo other = new DownloadTaskInfo("task-8", "TongWan", "别的游戏", "com.example.other");
        manager.addTask(task);
        manager.addTask(other);

        // The system's install broadcast, heard by the SDK's install receiver.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.reward")));
        ShadowLooper.idleMainLooper();

        assertEquals(1, task.getState());
        assertEquals(0, other.getState());
        assertEquals("安装完成，可领取试玩奖励", ShadowToast.getTextOfLatestToast());
        String stats = StatisticsManager.getInstance(app).getSent().toString();
        assertTrue(stats, stats.contains("guide_download_task") && stats.contains("安装完成") && stats.contains("小游戏"));
    }
}
