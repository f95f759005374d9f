/*
 * Removes a task through the scheduler and then calls scheduleNext.
 */
package com.tencent.klevin.download.core;

import com.tencent.klevin.download.TaskAction;

class RemoveTaskRunnable implements Runnable {
    final DownScheduler scheduler;
    final DownTask task;

    RemoveTaskRunnable(DownScheduler scheduler, DownTask task) {
        this.scheduler = scheduler;
        this.task = task;
    }

    @Override
    public void run() {
        // A task with a runner is sent REMOVE through that runner. A task without one is dropped
        // from the scheduler's task collection and removed directly.
        TaskRunner runner = scheduler.getTaskRunner(task);
        if (runner != null)
            runner.applyResponse(TaskAction.REMOVE);
        else{
            scheduler.tasks.remove(task);
            scheduler.removeTask(task);
        }
        scheduler.scheduleNext();
    }
}
