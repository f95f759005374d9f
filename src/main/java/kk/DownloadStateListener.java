/*
 * Download events a downloader reports to the manager, each carrying the id used to look up tasks.
 */
package kk;

/**
 * @Des: 下载状态的监听器，由下载管理器设置给下载器。
 */
public interface DownloadStateListener {

    void onDownloadStart(String taskId);

    void onDownloadPaused(String taskId);

    void onDownloadComplete(String taskId);

    void onDownloadFailed(String taskId);

}
