/*
 * Receives, on the main thread, each task whose state the manager changed.
 */
package kk;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.DownloadTaskInfo;

/**
 * @Des: 任务状态监听，由下载管理器通知。
 */
public interface InstallListener {
    void onTaskUpdated(DownloadTaskInfo task);
}
