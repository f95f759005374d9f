/*
 * Maps a task source key to a new downloader; the "TongWan" case and the fallback both return a
 * plain downloader.
 */
package app.reward.download;

import kl.DownloadTask;

/**
 * @Des: 任务的创建工厂
 */
public class DownloadTaskFactory {

    public static DownloadTask createTask(String key) {
        switch (key) {

            case "TongWan": {
                return new kl.PlainDownloadTask();
            }

        }
        return new kl.PlainDownloadTask();
    }
}
