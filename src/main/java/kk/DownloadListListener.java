/*
 * Callback that receives a copy of all stored tasks, on the main thread, after each task add or
 * remove.
 */
package kk;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.DownloadTaskInfo;

import java.util.List;

/**
 * @Des: 任务列表变化监听器
 */
public interface DownloadListListener {

    void onChange(List<DownloadTaskInfo> taskList);
}
