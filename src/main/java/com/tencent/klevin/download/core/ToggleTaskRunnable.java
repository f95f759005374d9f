/*
 * Holds a task and a force flag, and passes both to the scheduler's toggleTask when this runnable
 * is executed.
 */
package com.tencent.klevin.download.core;

class ToggleTaskRunnable implements Runnable {
    final DownTask task;
    final boolean force;
    final DownScheduler scheduler;

    ToggleTaskRunnable(DownScheduler scheduler, DownTask task, boolean force) {
        this.scheduler = scheduler;
        this.task = task;
        this.force = force;
    }

    @Override
    public void run() {
        scheduler.toggleTask(task, force);
    }
}
