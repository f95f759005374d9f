/*
 * Restarts a task through the scheduler and then calls scheduleNext.
 */
package com.tencent.klevin.download.core;

import com.tencent.klevin.download.TaskAction;

class RestartTaskRunnable implements Runnable {
    final DownScheduler scheduler;
    final DownTask task;

    RestartTaskRunnable(DownScheduler scheduler, DownTask task) {
        this.scheduler = scheduler;
        this.task = task;
    }

    @Override
    public void run() {
        // A task with a runner is sent RESTART through that runner. Otherwise the task leaves the
        // task collection before the scheduler's restartTask is called on it.
        TaskRunner runner = scheduler.getTaskRunner(task);
        if (runner != null) {
            runner.applyResponse(TaskAction.RESTART);
        } else {
            scheduler.tasks.remove(task);
            scheduler.restartTask(task);
        }
        scheduler.scheduleNext();
    }
}
