/*
 * Runs job 345 from InfocClient.scheduleJob: each run starts one reportCache pass through an
 * AsyncTask. onStartJob returns true, keeping the job active until jobFinished. onStopJob cancels
 * the task and returns true to ask for a reschedule.
 */
package com.cm.base.infoc.base;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.AsyncTask;
import android.os.Build;

import callback.DoneCallback;
import util.InfocLog;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MyJobService extends JobService {

    private JobTask task;

    @Override
    public boolean onStartJob(JobParameters params) {
        InfocLog.debug("onStartJob");
        task = new JobTask();
        task.execute(params);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        InfocLog.debug("onStopJob");
        if (task != null) {
            task.cancel(true);
        }
        return true;
    }

    final class JobTask extends AsyncTask<JobParameters, Void, Void> {

        @Override
        protected Void doInBackground(final JobParameters... params) {
            final InfocClient client = InfocClient.getInstance();
            // Without init there is no context for a pass, so the job ends but asks to be
            // rescheduled.
            if (client.context == null) {
                InfocLog.warn("初始化失败，关闭jobschedule");
                jobFinished(params[0], true);
                return null;
            }
            InfocLog.debug("jobschedule事件检查缓存数据");
            client.reportCache(new DoneCallback() {

                @Override
                public void onDone() {
                    InfocLog.debug("jobschedule执行上报完成");
                    // On API 24+ the job runs once, so it is scheduled again here; the periodic
                    // job below 24 needs no reschedule.
                    if (Build.VERSION.SDK_INT >= 24) {
                        jobFinished(params[0], true);
                        client.scheduleJob();
                    } else {
                        jobFinished(params[0], false);
                    }
                }
            });
            return null;
        }
    }
}
