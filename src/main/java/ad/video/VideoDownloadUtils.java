/*
 * Static helpers that map a video URL to a file in the video_cache folder of the SDK application's
 * cache directory and run FileDownloader downloads into it. startDownload records each task in
 * pendingTasks; pauseAll pauses the running ones, saves their URL, file name and first finish
 * listener in restoreTasks, and empties pendingTasks; resumeAll restarts each saved entry as a new
 * download through startDownload. The three task-list methods are static synchronized, so they run
 * under the class lock.
 */
package ad.video;

import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.DownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import static com.obraren.sceneadsdk.base.utils.log.LogUtils.loge;
import static com.obraren.sceneadsdk.base.utils.log.LogUtils.logi;
import static com.obraren.sceneadsdk.base.utils.log.LogUtils.logw;

/**
 * 视频下载工具类。
 */
class VideoDownloadUtils {

    private static final String LOG_TAG = "xmscenesdk_zhike_video_cache";
    /**
     * Same folder name as VideoCacheManager.CACHE_DIR_NAME.
     */
    private static final String VIDEO_CACHE_DIR = "video_cache";

    /**
     * 获取 SDK 的缓存根目录。
     *
     * @return 路径
     */
    static String getCacheRoot() {
        // Resolved on every call from the SDK application's cache directory.
        return SceneAdSdk.getApplication().getCacheDir().getAbsolutePath();
    }

    /**
     * 获取野马广告的缓存目录，视频缓存会放在这个目录下。
     *
     * @return 路径
     */
    static String getVideoCacheDir() {
        return getCacheRoot() + File.separator + VIDEO_CACHE_DIR;
    }

    /**
     * 拼接指定文件的完整路径。
     *
     * @param filename 文件名字
     * @return 路径
     */
    static String getVideoFilePath(String filename) {
        return getVideoCacheDir() + File.separator + filename;
    }

    /**
     * 为缓存文件创建一个根据 videoUrl 存在本地的文件名。
     *
     * @param videoUrl videoUrl
     * @return 文件名
     */
    static String buildFileName(String videoUrl) {
        // A null or empty URL yields null, and getCachedPath then produces a path whose last
        // segment is the text null.
        if (TextUtils.isEmpty(videoUrl)) {
            return null;
        }
        // The extension is everything from the last dot, so a URL ending in clip.mp4?x=1 gives
        // .mp4?x=1; a URL with no dot makes lastIndexOf return -1 and substring throw
        // StringIndexOutOfBoundsException.
        String extension = videoUrl.substring(videoUrl.lastIndexOf("."));
        // The encoded URL joined with the extension forms the local file name.
        return EncodeUtils.encode(videoUrl) + extension;
    }

    /**
     * 返回 videoUrl 缓存文件的完整路径。
     *
     * @param videoUrl videoUrl
     * @return 路径
     */
    static String getCachedPath(String videoUrl) {
        return getVideoFilePath(buildFileName(videoUrl));
    }

    /**
     * 正在下载的任务。
     */
    private static final List<BaseDownloadTask> pendingTasks = new ArrayList<>();

    /**
     * 暂停的下载任务需要保存一些信息恢复时使用。
     */
    private static final List<PendingTask> restoreTasks = new ArrayList<>();

    /**
     * 下载被暂停任务的恢复信息。
     */
    private static final class PendingTask {
        private String url;
        private String fileName;
        /**
         * Held weakly, so if nothing else references the listener it may be gone by resume, and
         * the task then restarts with a null listener.
         */
        private WeakReference<BaseDownloadTask.FinishListener> listener;
    }

    /**
     * 暂停所有正在进行的下载。
     */
    static synchronized void pauseAll() {
        for (BaseDownloadTask task : pendingTasks) {
            // Tasks that are not running are skipped here and then dropped by the clear below.
            if (task.isRunning()) {
                task.pause();
                PendingTask restore = new PendingTask();
                restore.url = task.getUrl();
                // 填入文件名
                File file = new File(task.getPath());
                // Only the name is saved; resume rebuilds the full path with getVideoFilePath.
                restore.fileName = file.getName();
                if (task instanceof DownloadTask) {
                    DownloadTask listTask = (DownloadTask) task;
                    if (listTask.getFinishListenerList() != null && listTask.getFinishListenerList().size() > 0) {
                        // Tasks from startDownload carry one finish listener, the lambda that
                        // wraps the caller's listener, so that wrapper is what gets saved and
                        // wrapped again on resume.
                        restore.listener = new WeakReference<>(listTask.getFinishListenerList().get(0));
                    }
                }
                restoreTasks.add(restore);
            }
        }
        // Cleared whether or not each task was paused; resumed downloads re-enter the list through
        // startDownload.
        pendingTasks.clear();
    }

    /**
     * 继续所有暂停的下载。
     */
    static synchronized void resumeAll() {
        for (PendingTask task : restoreTasks) {
            BaseDownloadTask.FinishListener listener = task.listener != null ? task.listener.get() : null;
            logi(null, "resume task : " + task.url + " name : " + task.fileName);
            // startDownload adds to pendingTasks, not restoreTasks, so this loop's list is not
            // modified while iterating.
            startDownload(task.url, task.fileName, listener);
        }
        restoreTasks.clear();
    }

    /**
     * 下载一个缓存文件。
     *
     * @param url          地址
     * @param filename     缓存文件名
     * @param finishListener 下载完成回调
     */
    static synchronized void startDownload(String url, String filename, BaseDownloadTask.FinishListener finishListener) {
        BaseDownloadTask task = FileDownloader.getImpl().create(url);
        // Added before configuration and start so pauseAll can find it; it stays in the list after
        // finishing until the next pauseAll.
        pendingTasks.add(task);
        // The URL is the tag so log lines name the download; the library retries up to 3 times and
        // reports progress at most once per 1000 ms.
        task.setPath(getVideoFilePath(filename))
                .setTag(url)
                .setForceReDownload(true)
                .setAutoRetryTimes(3)
                .setCallbackProgressMinInterval(1000)
                .addFinishListener(t -> notifyOver(finishListener, t))
                .setListener(new FileDownloadSampleListener(){
                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        logi(LOG_TAG, "download name : " + task.getTag() + " progress : totalBytes " + totalBytes + " soFarBytes " + soFarBytes);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        logi(LOG_TAG, "download name : " + task.getTag() + " warn");
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        logi(LOG_TAG, "download name : " + task.getTag() + " completed");
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        logi(LOG_TAG, "download name : " + task.getTag() + " paused");
                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable throwable, int retryingTimes, int soFarBytes) {
                        logw(LOG_TAG, "download name : " + task.getTag() + " retry " + retryingTimes + " thread : " + Thread.currentThread());
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable throwable) {
                        loge(LOG_TAG, "download name : " + task.getTag() + " error and try to start next, error details : " + throwable.getMessage());

                        logw(LOG_TAG, "download name : " + task.getTag() + " error and call finishListener.over(task);");
                        // On error the caller's listener is also called here directly, besides the
                        // finish listener added above.
                        if (finishListener != null) {
                            finishListener.over(task);
                        }
                    }
                });
        task.start();
    }

    /**
     * Null-safe forwarding used by the finish listener lambda.
     */
    private static void notifyOver(BaseDownloadTask.FinishListener finishListener, BaseDownloadTask task) {
        if (finishListener != null) {
            finishListener.over(task);
        }
    }
}
