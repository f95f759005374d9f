/*
 * Acts as DownScheduler's StatusListener. It keeps one DownloadNotification per task id, created
 * on the first status other than WAIT. It also remembers each task's previous status, so a
 * DOWNLOADING that follows another DOWNLOADING only updates the progress. The first DOWNLOADING
 * after any other status shows the full downloading notification. DELETE clears both maps for the
 * id and cancels the system notification whose id is the task id.
 */
package com.tencent.klevin.c.notification;

import android.content.Context;

import com.tencent.klevin.download.TaskStatus;
import com.tencent.klevin.download.core.DownScheduler;
import com.tencent.klevin.download.core.DownTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shows each task's status in its DownloadNotification: progress while downloading (refreshed at
 * once when a download starts or resumes), paused or failed with a restart button, complete with
 * the install intent, and gone when the task is deleted.
 */
public class DownloadStatusNotifier implements DownScheduler.StatusListener {
    private final Context context;
    private final Map<Integer, DownloadNotification> notifications = new ConcurrentHashMap<>();
    private final Map<Integer, TaskStatus> lastStatus = new ConcurrentHashMap<>();

    public DownloadStatusNotifier(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onStatusChanged(TaskStatus status, DownTask task) {
        int id = task.getTaskId();
        // The status is recorded before WAIT returns. After a wait, the next DOWNLOADING therefore
        // counts as a fresh start.
        TaskStatus previous = lastStatus.put(id, status);
        if (status == TaskStatus.WAIT) {
            return;
        }
        if (status == TaskStatus.DELETE) {
            notifications.remove(id);
            lastStatus.remove(id);
            NotificationHelper.createNotificationManager(context).cancel(id);
            return;
        }
        DownloadNotification notification = notifications.get(id);
        if (notification == null) {
            notification = new DownloadNotification(context, task);
            notifications.put(id, notification);
        }
        switch (status) {
            case DOWNLOADING:
                if (previous == TaskStatus.DOWNLOADING) {
                    notification.updateProgress(task.getDownloadedLength(), task.getTotalLength());
                } else {
                    notification.showDownloadingNotification();
                }
                break;
            case COMPLETE:
                notification.showCompleteNotification();
                break;
            // Covers PAUSE and FAIL, since WAIT and DELETE have already returned.
            default:
                notification.showPausedNotification();
                break;
        }
    }
}
