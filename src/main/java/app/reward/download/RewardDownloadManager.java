/*
 * Keeps a single process-wide registry of reward download tasks by id, creates one downloader per
 * task source and turns the download events those downloaders report into task state changes. Each
 * state change updates the stored task, posts it to the install listeners on the main thread and
 * logs a statistics event, and adding or removing a task posts a copy of the task list to the list
 * listeners. Package installs reported from outside set matching tasks to state 1. When the app
 * returns to the foreground, a reward dialog appears for one downloaded task, at most twice per
 * package. Changes to the task map and the listener lists are made under the manager's monitor,
 * and listener callbacks run later on the main thread.
 */
package app.reward.download;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.obraren.sceneadsdk.adcore.ad.reward_download.data.DownloadTaskInfo;
import com.obraren.sceneadsdk.adcore.ad.reward_download.view.TaskDialog;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.model.event.NotifyChangeForegroundEvent;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kk.DownloadListListener;
import kk.DownloadStateListener;
import kk.InstallListener;
import kl.DownloadTask;
import app.thread.MainThreadPoster;

public class RewardDownloadManager {

    private static final String TAG = "RewardDownloadManager";

    /**
     * Volatile so the double-checked read in getInstance never sees a reference to a half-built
     * manager.
     */
    private static volatile RewardDownloadManager instance = null;

    /**
     * Tasks keyed by their id; the download listener's key is looked up here, so events for ids
     * not stored are dropped.
     */
    private Map<String, DownloadTaskInfo> tasks = new HashMap<>();

    /**
     * One downloader per task source; this class never removes entries, so each source's
     * downloader is created and subscribed only once.
     */
    private Map<String, DownloadTask> downloaders = new HashMap<>();

    /**
     * Kept free of duplicates by addInstallListener; iterated on the main thread by
     * notifyInstallListeners.
     */
    private List<InstallListener> installListeners = new LinkedList<>();

    /**
     * 所有任务的状态监听器，转发给installListeners
     */
    private DownloadStateListener downloadListener = new DownloadStateListener() {
        // showRewardDialog looks for -2 when picking a task to prompt for, and trackTaskState
        // labels it as download complete.
        private static final int TASK_STATE_DOWNLOAD_COMPLETE = -2;   // 下载完成
        private static final int TASK_STATE_DOWNLOAD_FAIL = -1;       // 下载失败
        private static final int TASK_STATE_NO_STATE = 0;

        @Override
        public void onDownloadStart(String key) {
            // A start event also arrives when a paused download resumes, which puts the task back
            // to state 0.
            updateTaskState(key, TASK_STATE_NO_STATE);
            LogUtils.logi("lfff","开始下载，请等待奖励发放");
            DownloadTaskInfo downloadTask = tasks.get(key);
            if (downloadTask != null){
                LogUtils.logi("lfff","开始下载，请等待奖励发放 =============");
                // The toast is shown only for keys matching a stored task, and it is posted 250 ms
                // after the start event.
                MainThreadPoster.post(() -> showDownloadStartToast(), 250);
            }
        }

        private void showDownloadStartToast(){
            // Uses the application context, so no activity needs to be on screen.
            Toast.makeText(SceneAdSdk.getApplication(),"开始下载，请等待奖励发放",Toast.LENGTH_LONG).show();
        }

        // A pause leaves the task state unchanged and notifies no listener.
        @Override
        public void onDownloadPaused(String key) {

        }

        @Override
        public void onDownloadComplete(String key) {
            updateTaskState(key, TASK_STATE_DOWNLOAD_COMPLETE);
            DownloadTaskInfo downloadTask = tasks.get(key);
            if (downloadTask != null){
                // Unlike the start toast, this one is posted without a delay.
                MainThreadPoster.post(() -> showDownloadCompleteToast());
            }
        }

        private void showDownloadCompleteToast(){
            Toast.makeText(SceneAdSdk.getApplication(),"下载完成，请安装领取奖励",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onDownloadFailed(String key) {
            // Sets state -1; install listeners receive it, and trackTaskState logs it under its
            // default start label.
            updateTaskState(key, TASK_STATE_DOWNLOAD_FAIL);
        }
    };

    /**
     * 任务变化
     */
    private List<DownloadListListener> listListeners = new LinkedList<>();

    //奖励对话框弹出次数限制
    private Map<String,Integer> dialogShowCounts = new HashMap<>();

    /**
     * The manager is a singleton, so the install receiver is registered and the manager subscribed
     * to EventBus once, which lets handleChangeForeground receive foreground events.
     */
    private RewardDownloadManager() {
        SceneAdSdk.registerInstallReceiver();
        EventBus.getDefault().register(this);
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads from each building one.
     */
    public static RewardDownloadManager getInstance(){
        if (instance == null) {
            synchronized (RewardDownloadManager.class) {
                if (instance == null) {
                    instance = new RewardDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 增加一个下载任务
     */
    public void addTask(DownloadTaskInfo task) {
        // A null task is ignored and triggers no list notification.
        if (task != null) {
            synchronized (this) {
                // The source string picks the downloader; tasks that share a source share one
                // downloader.
                String taskKey = task.getSource();

                // 创建对应的下载器，并设置监听器。
                if (downloaders.get(taskKey) == null) {
                    DownloadTask downloader = DownloadTaskFactory.createTask(taskKey);
                    // setListener calls the subclass hook right away, so the downloader starts
                    // reporting events before the task is stored; those early events find no task
                    // and are dropped.
                    downloader.setListener(downloadListener);
                    downloaders.put(taskKey, downloader);
                }

                // 保存任务
                if (!tasks.containsKey(task.getId())) {
                    // If the id is already stored, the earlier task object is kept and the new one
                    // is discarded, but listeners are still notified.
                    tasks.put(task.getId(), task);
                }
                // 通知任务列表变化
                scheduleListNotify();
            }
        }
    }

    /**
     * 请求对任务列表变化进行通知
     */
    private void scheduleListNotify() {
        // Posting keeps list listener callbacks on the main thread, whichever thread added or
        // removed the task.
        MainThreadPoster.post(this::notifyListListeners);
    }

    /**
     * 通知任务列表变化
     */
    private void notifyListListeners() {
        // Copies the values so each listener receives a list that later map changes cannot alter.
        LinkedList<DownloadTaskInfo> taskList = new LinkedList<>(tasks.values());
        for (DownloadListListener listener : listListeners) {
            listener.onChange(taskList);
        }
    }

    /**
     * 删除一个任务
     */
    public void removeTask(DownloadTaskInfo task) {
        if (task != null) {
            // A null task is ignored; otherwise removal goes by id.
            removeTaskById(task.getId());
        }
    }

    /**
     * 删除一个任务
     */
    public void removeTaskById(String taskId) {
        synchronized (this) {
            // Removing an id that is not stored still posts a list notification.
            tasks.remove(taskId);
            // 通知任务列表变化
            scheduleListNotify();
        }
    }

    /**
     * 获得所有正在下载的任务
     */
    public Collection<DownloadTaskInfo> getTasks(){
        synchronized (this) {
            // Returns the map's live view, not a copy, so later adds and removals show through it
            // after the lock is released.
            return tasks.values();
        }
    }

    /**
     * 获得指定id的任务
     */
    public DownloadTaskInfo getTask(String taskId) {
        return tasks.get(taskId);
    }


    public void addInstallListener(InstallListener listener) {
        if (listener != null) {
            synchronized (this) {
                // Uses equals, so adding a listener twice keeps one entry and it is called once
                // per update.
                if (!installListeners.contains(listener)) {
                    installListeners.add(listener);
                }
            }
        }
    }

    public void removeInstallListener(InstallListener listener) {
        if (listener != null) {
            synchronized (this) {
                installListeners.remove(listener);
            }
        }
    }

    /**
     * Unknown keys do nothing. For a stored task, for example onDownloadComplete("42") with task
     * "42" stored, state becomes -2, install listeners receive the task, and a "下载完成" event is
     * logged.
     */
    private void updateTaskState(String taskKey, int state) {
        synchronized (this) {
            DownloadTaskInfo task = tasks.get(taskKey);
            if (task != null) {
                task.setState(state);
                // The same task object is posted, so listeners read whatever state it holds when
                // the post runs.
                MainThreadPoster.post(() -> notifyInstallListeners(task));
                trackTaskState(task.getName(),state);
            }
        }
    }

    private void notifyInstallListeners(DownloadTaskInfo task) {
        for (InstallListener listener : installListeners) {
            listener.onTaskUpdated(task);
        }
    }

    /**
     * Every task whose package name equals the installed one is set to state 1, with one toast per
     * match; TextUtils.equals also treats two null names as equal.
     */
    public void onPackageInstalled(String packageName) {
        synchronized (this) {
            Set<Map.Entry<String,DownloadTaskInfo>> entries = tasks.entrySet();
            for (Map.Entry<String, DownloadTaskInfo> entry : entries){
                DownloadTaskInfo task = entry.getValue();
                if (task != null){
                    if (TextUtils.equals(task.getPackageName(), packageName)){
                        // updateTaskState locks the same monitor again, which Java's reentrant
                        // locks allow; it changes only the task, so iterating the entry set stays
                        // valid.
                        updateTaskState(entry.getKey(),1);
                        MainThreadPoster.post(RewardDownloadManager::showInstallCompleteToast);
                    }
                }
            }
        }
    }

    private static void showInstallCompleteToast(){
        Toast.makeText(SceneAdSdk.getApplication(),"安装完成，可领取试玩奖励",Toast.LENGTH_SHORT).show();
    }


    public void addListListener(DownloadListListener listener) {
        if (listener != null) {
            synchronized (this) {
                if (!listListeners.contains(listener)) {
                    listListeners.add(listener);
                }
            }
        }
    }

    public void removeListListener(DownloadListListener listener) {
        if (listener != null) {
            synchronized (this) {
                listListeners.remove(listener);
            }
        }
    }

    public void validateTask(DownloadTaskInfo task) {
        if (task != null) {
            if (TextUtils.isEmpty(task.getId())) {

            }
        }
    }

    /**
     * 统计下载状态
     * @param taskName  任务名称
     * @param status    任务状态 ,-2:下载完成  1：安装完成     2：打开应用完成   其他：开始下载
     */
    private void trackTaskState(String taskName , int status){
        // Logs the event "guide_download_task" with task_name and task_state. Status -2 gives
        // "下载完成", 1 gives "安装完成", 2 gives "打开应用完成", and any other value, such as 0 or -1, keeps
        // "开始下载".
        Map<String,Object> taskNewState = new HashMap<>();
        taskNewState.put("task_name",taskName);
        String taskState = "开始下载";

        switch (status){
            case -2:
                taskState = "下载完成";
                break;
            case 1:
                taskState = "安装完成";
                break;
            case 2:
                taskState = "打开应用完成";
                break;
            default:
        }
        taskNewState.put("task_state",taskState);
        StatisticsManager.getInstance(SceneAdSdk.getApplication()).trackEvent("guide_download_task",taskNewState);
    }

    /**
     * Delivered on the main thread, where showing a dialog is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChangeForeground(NotifyChangeForegroundEvent event){
        if (event == null){
            return;
        }

        int type = event.getWhat();
        // Other event types are ignored.
        if (type == 1){
           //切回应用 弹窗

            showRewardDialog();
        }
    }


    /**
     * 切回应用 弹窗  且每个应用的弹窗弹出不能超过两次
     */
    private synchronized void showRewardDialog() {
        // Synchronized on the same monitor as the task methods, so the task view and
        // dialogShowCounts do not change during the scan; with no top activity nothing is shown.
        final Activity activity = SceneAdSdk.getTopActivity();
        if (activity == null){
            return;
        }

        Collection<DownloadTaskInfo> tasks = getTasks();
        if (tasks == null){
            return;
        }
        for (DownloadTaskInfo task : tasks) {
            // Only tasks in state -2 that have a package name qualify, so installed tasks (state
            // 1) are skipped.
            if (task.getState() == -2  //下载完成
                    && !TextUtils.isEmpty(task.getPackageName())) {
                Integer showCountInteger = dialogShowCounts.get(task.getPackageName());
                if (showCountInteger == null){
                    showCountInteger = 0;
                }
                // Counts are per package and held only in memory. A package already shown twice
                // has count 2, so it is skipped and the scan moves to the next task.
                if (showCountInteger < 2){
                    TaskDialog taskDialog = new TaskDialog(activity);
                    taskDialog.show();
                    showCountInteger = showCountInteger + 1;
                    dialogShowCounts.put(task.getPackageName(),showCountInteger);
                    // Stops after the first dialog, so each foreground event shows at most one
                    // dialog.
                    break;
                }
            }
        }
    }
}
