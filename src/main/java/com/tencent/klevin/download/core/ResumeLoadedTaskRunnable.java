/*
 * Resumes the given runner through the scheduler, then calls scheduleNext. Its steps match
 * ResumeQueuedTaskRunnable exactly.
 */
package com.tencent.klevin.download.core;

class ResumeLoadedTaskRunnable implements Runnable {
    final DownScheduler scheduler;
    final TaskRunner taskRunner;

    ResumeLoadedTaskRunnable(DownScheduler scheduler, TaskRunner taskRunner) {
        this.scheduler = scheduler;
        this.taskRunner = taskRunner;
    }

    @Override
    public void run() {
        scheduler.resumeTaskRunner(taskRunner);
        scheduler.scheduleNext();
    }
}
