/*
 * Logs the request, then has the scheduler run loadAllNonFinishList as one queued step.
 */
package com.tencent.klevin.download.core;

import com.tencent.klevin.download.log.Logger;

class LoadNonFinishTask implements Runnable {
    final DownScheduler scheduler;

    LoadNonFinishTask(DownScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        Logger.log("KLEVIN_DOWN::DownScheduler", "loadAllNonFinishList ...");
        scheduler.loadAllNonFinishList();
    }
}
