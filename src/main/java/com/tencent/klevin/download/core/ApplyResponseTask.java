/*
 * Applies a task action: the action is first stored on the task, then passed to the task's runner
 * if it has one. A task with no runner leaves the scheduler's task collection, is set to PAUSE,
 * and the status listener is told.
 */
package com.tencent.klevin.download.core;

import com.tencent.klevin.download.TaskAction;
import com.tencent.klevin.download.TaskStatus;

/**
 * Hands an action to the task's runner; a task without a runner is dropped and paused.
 */
class ApplyResponseTask implements Runnable {
    final DownScheduler scheduler;
    final TaskAction response;
    final DownTask task;

    ApplyResponseTask(DownScheduler scheduler, DownTask task, TaskAction response) {
        this.scheduler = scheduler;
        this.task = task;
        this.response = response;
    }

    @Override
    public void run() {
        // The runner is looked up before the action is applied, so the branch below depends on the
        // runner that existed when this ran.
        TaskRunner runner = scheduler.getTaskRunner(task);
        task.applyResponse(response);
        if(runner == null){
            scheduler.tasks.remove(task);
            task.setStatus(TaskStatus.PAUSE);
            scheduler.statusListener.onStatusChanged(TaskStatus.PAUSE, task);
        }else{
            runner.applyResponse(response);
        }
        // Runs after either branch, so the scheduler always gets a chance to schedule its next
        // work.
        scheduler.scheduleNext();
    }
}
