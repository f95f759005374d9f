/*
 * Starts a task by calling toggleTask with force false, the same as a ToggleTaskRunnable built
 * with force false.
 */
package com.tencent.klevin.download.core;

class StartTaskRunnable implements Runnable {
    final DownScheduler scheduler;
    final DownTask task;

    StartTaskRunnable(DownScheduler scheduler, DownTask task) {
        this.scheduler = scheduler;
        this.task = task;
    }

    @Override
    public void run() {
        scheduler.toggleTask(task, false);
    }
}
