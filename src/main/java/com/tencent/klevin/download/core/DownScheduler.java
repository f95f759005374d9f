/*
 * Each public call wraps its change in a runnable on the single scheduler thread, so changes apply
 * one at a time in the order they were posted. scheduleNext moves a waiting task from tasks into
 * runners and posts a runnable to start it. When a worker stops, onRunnerFinished posts back to
 * drop the runner, report the status and fill the freed slot. allTasks keeps every known task by
 * id, both for lookups and for requeueing unfinished work after the network returns.
 */
package com.tencent.klevin.download.core;

import com.tencent.klevin.c.network.NetworkStateProvider;
import com.tencent.klevin.download.TaskAction;
import com.tencent.klevin.download.TaskStatus;
import com.tencent.klevin.download.network.NetworkType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Queue of app downloads: every change runs as a runnable on one scheduler thread, the downloads
 * themselves on worker threads, at most {@link #MAX_RUNNING} at a time. Stops all on losing the
 * network and takes up again what was left unfinished when it comes back.
 */
public class DownScheduler {
    /**
     * Only scheduleNext checks this limit. resumeTaskRunner adds runners without checking, so a
     * resume can exceed it, and then no queued task starts until the count falls back below 2.
     */
    public static final int MAX_RUNNING = 2;

    /** Hears every status a task goes through, progress included (DOWNLOADING). */
    public interface StatusListener {
        void onStatusChanged(TaskStatus status, DownTask task);
    }

    /** Tasks waiting for a free slot, oldest first; only touched on the scheduler thread. */
    final List<DownTask> tasks = new ArrayList<>();
    final StatusListener statusListener;
    /**
     * Maps each running task to its current runner. A task moves out of tasks before it is put
     * here, so it is never in both.
     */
    private final Map<DownTask, TaskRunner> runners = new ConcurrentHashMap<>();
    /**
     * Holds every task seen, by id, until removeTask. getTask and findTask read it from the
     * caller's thread.
     */
    private final Map<Integer, DownTask> allTasks = new ConcurrentHashMap<>();
    private final ExecutorService schedulerThread = Executors.newSingleThreadExecutor();
    private final ExecutorService workers = Executors.newCachedThreadPool();
    /**
     * Starts from the provider's type at construction and then follows the network switch
     * handlers.
     */
    private volatile boolean networkAvailable;

    public DownScheduler(NetworkStateProvider networkProvider, StatusListener statusListener) {
        this.statusListener = statusListener;
        // Any type except NO_NETWORK counts as available at start, including UNKNOWN.
        networkAvailable = networkProvider.getNetworkType()
                != com.tencent.klevin.c.network.NetworkType.NO_NETWORK;
        networkProvider.addListener(type -> {
            if (type != com.tencent.klevin.c.network.NetworkType.UNKNOWN) {
                // The change is converted by constant name to the download package's NetworkType.
                // A name missing there would make valueOf throw.
                post(new NetworkSwitchTask(this, NetworkType.valueOf(type.name())));
            }
        });
    }

    /** Queues a new task, or one that is not running; a running one goes on. */
    public void start(DownTask task) {
        post(new StartTaskRunnable(this, task));
    }

    /** Pauses a running task, starts any other (the notification's pause/restart button). */
    public void toggle(DownTask task) {
        post(new ToggleTaskRunnable(this, task, true));
    }

    public void pause(DownTask task) {
        post(new ApplyResponseTask(this, task, TaskAction.PAUSE));
    }

    /** Goes on with a paused task from the part already on disk, without waiting for a slot. */
    public void resume(DownTask task) {
        // The runner is created on the caller's thread. resumeTaskRunner decides later whether it
        // is used.
        post(new ResumeLoadedTaskRunnable(this, new TaskRunner(this, task)));
    }

    public void remove(DownTask task) {
        post(new RemoveTaskRunnable(this, task));
    }

    public void restart(DownTask task) {
        post(new RestartTaskRunnable(this, task));
    }

    public DownTask getTask(int taskId) {
        return allTasks.get(taskId);
    }

    public DownTask findTask(String url) {
        for (DownTask task : allTasks.values()) {
            // Returns the first task with this URL. Tasks that share a URL but differ in file name
            // have different ids, and the iteration order over them is not fixed.
            if (task.getUrl().equals(url)) {
                return task;
            }
        }
        return null;
    }

    private void post(Runnable runnable) {
        schedulerThread.execute(runnable);
    }

    void notifyStatus(TaskStatus status, DownTask task) {
        task.setStatus(status);
        if (statusListener != null) {
            statusListener.onStatusChanged(status, task);
        }
    }

    TaskRunner getTaskRunner(DownTask task) {
        return runners.get(task);
    }

    void scheduleNext() {
        // With 1 running and 3 waiting, only one task is taken. Nothing starts while the network
        // is marked unavailable.
        while (networkAvailable && runners.size() < MAX_RUNNING && !tasks.isEmpty()) {
            DownTask task = tasks.remove(0);
            TaskRunner runner = new TaskRunner(this, task);
            // The runner is registered before it starts, so it takes a slot immediately. Its start
            // is posted and runs after the current runnable.
            runners.put(task, runner);
            post(new ResumeQueuedTaskRunnable(this, runner));
        }
    }

    void resumeTaskRunner(TaskRunner runner) {
        TaskRunner current = runners.get(runner.task);
        // A runner other than the one already registered for the task is dropped. For example,
        // resume() on a running task does nothing.
        if (current != null && current != runner) {
            return;
        }
        tasks.remove(runner.task);
        allTasks.put(runner.task.getTaskId(), runner.task);
        runners.put(runner.task, runner);
        // Clears any earlier PAUSE and the network flag, so a later network loss and return can
        // requeue this task.
        runner.task.applyResponse(null);
        runner.task.pausedByNetwork = false;
        // DOWNLOADING is reported before the worker thread begins.
        notifyStatus(TaskStatus.DOWNLOADING, runner.task);
        workers.execute(runner);
    }

    void toggleTask(DownTask task, boolean force) {
        TaskRunner runner = runners.get(task);
        if (runner != null) {
            if (force) {
                // PAUSE is recorded on the task so reloads skip it, and it is passed to the
                // runner. The runner's finish then frees the slot.
                task.applyResponse(TaskAction.PAUSE);
                runner.applyResponse(TaskAction.PAUSE);
            }
            // Without force, a running task keeps running.
            return;
        }
        // A task that is already waiting is not queued twice. Otherwise its last action is cleared
        // and it is queued with status WAIT.
        if (!tasks.contains(task)) {
            task.applyResponse(null);
            enqueue(task);
        }
        scheduleNext();
    }

    private void enqueue(DownTask task) {
        allTasks.put(task.getTaskId(), task);
        tasks.add(task);
        notifyStatus(TaskStatus.WAIT, task);
    }

    void loadAllNonFinishList() {
        for (DownTask task : allTasks.values()) {
            // Counts as unfinished if it was stopped by network loss or it failed. A user PAUSE, a
            // running task and a waiting task are all skipped.
            boolean unfinished = task.pausedByNetwork || task.getStatus() == TaskStatus.FAIL;
            if (unfinished && task.getLastAction() != TaskAction.PAUSE
                    && !runners.containsKey(task) && !tasks.contains(task)) {
                task.pausedByNetwork = false;
                enqueue(task);
            }
        }
        scheduleNext();
    }

    void onNoNetwork() {
        // Set before pausing, so the scheduleNext calls triggered by these runners' finishes start
        // nothing.
        networkAvailable = false;
        for (TaskRunner runner : runners.values()) {
            // The flag is set first, so loadAllNonFinishList requeues the task when the network
            // returns. The runner stays in runners until onRunnerFinished removes it.
            runner.task.pausedByNetwork = true;
            runner.applyResponse(TaskAction.PAUSE);
        }
    }

    void onMobileNetwork() {
        // Mobile and Wi-Fi are treated alike, and both reload unfinished tasks.
        networkAvailable = true;
        loadAllNonFinishList();
    }

    void onWifiNetwork() {
        networkAvailable = true;
        loadAllNonFinishList();
    }

    void removeTask(DownTask task) {
        // A missing file is ignored, because the result of delete is not checked.
        task.getFile().delete();
        allTasks.remove(task.getTaskId());
        notifyStatus(TaskStatus.DELETE, task);
    }

    /**
     * Deletes the file, zeroes the counters, clears the last action and queues the task with
     * status WAIT. This method does not call scheduleNext itself.
     */
    void restartTask(DownTask task) {
        task.getFile().delete();
        task.reset();
        task.applyResponse(null);
        enqueue(task);
    }

    /** Called on the worker thread when a runner stops, whatever the reason. */
    void onRunnerFinished(TaskRunner runner, TaskStatus status) {
        post(() -> {
            // Removes the runner only if it is still the task's current runner, so a newer runner
            // for the same task stays registered.
            runners.remove(runner.task, runner);
            // A runner that finished with DELETE also deletes the file and forgets the task.
            if (status == TaskStatus.DELETE) {
                removeTask(runner.task);
            } else {
                notifyStatus(status, runner.task);
            }
            scheduleNext();
        });
    }
}
