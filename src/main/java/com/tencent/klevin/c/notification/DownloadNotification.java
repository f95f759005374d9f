/*
 * Shows and refreshes one system notification for one download task, keyed by the task id so each
 * call replaces the previous one. One RemoteViews layout is built in the constructor and changed
 * by every show method, so text, icons and visibility set in one state carry into the next unless
 * they are overwritten. While downloading or paused, the button switches between pause and restart
 * broadcasts, and tapping the body opens AlertDialogActivity with a delete action. Once complete,
 * the progress bar and button are hidden and tapping launches the install intent for the saved
 * file. updateProgress throttles refreshes through lastUpdateTime and updateIntervalMs.
 */
package com.tencent.klevin.c.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import com.tencent.klevin.R;
import com.tencent.klevin.ads.receiver.NotificationBroadcastReceiver;
import com.tencent.klevin.ads.view.AlertDialogActivity;
import com.tencent.klevin.base.log.ARMLog;
import com.tencent.klevin.download.task.DownloadTask;
import com.tencent.klevin.utils.BitmapUtils;
import com.tencent.klevin.utils.FormatUtils;
import com.tencent.klevin.utils.TimeUtils;
import com.tencent.klevin.KlevinSdk;

import java.util.Map;

public class DownloadNotification {
    private RemoteViews remoteViews;
    private final NotificationManager notificationManager;
    /**
     * The same builder is reused for every state; each show method sets its own content intent and
     * flags before build.
     */
    private final NotificationHelper.Builder builder;
    private String appName;
    private final DownloadTask task;

    private int lastProgress = -1;
    private long lastUpdateTime = 0;
    /**
     * Starts at 100 ms and becomes 5000 once updateProgress sees a nonzero speed;
     * showDownloadingNotification sets it back to 100.
     */
    private long updateIntervalMs = 100;

    public DownloadNotification(Context context, DownloadTask task) {
        this.task = task;
        builder = new NotificationHelper.Builder(context);
        notificationManager = NotificationHelper.createNotificationManager(context);
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.klevin_download_notification_v2);
        String begin_time = TimeUtils.formatTime(task.getBeginTime());
        // The task extras must hold appName and appIconUrl as strings. A null map throws here, a
        // value of another type fails the cast, and a missing appName gives a title ending in
        // null.
        Map map = task.getExtras();
        appName = (String) map.get("appName");
        Bitmap appIcon = BitmapUtils.loadBitmap((String) map.get("appIconUrl"), context);
        remoteViews.setTextViewText(R.id.tv_task_begin_time, begin_time);
        remoteViews.setTextViewText(R.id.klevin_notify_title, "正在下载 " + appName);
        remoteViews.setImageViewBitmap(R.id.klevin_notify_icon, appIcon);
        // Progress uses a 0-100 scale; later updates pass task.getProgress() against the same max
        // of 100.
        remoteViews.setProgressBar(R.id.notify_download_progress, 100, 1, false);
        ARMLog.d("KLEVINSDK_downloadApk",
                context.getString(R.string.klevin_init_apknotification,
                        appName,
                        map.get("appIconUrl"),
                        task.getFileName(),
                        task.getPackageName()));
    }

    private PendingIntent createDeleteIntent() {
        Intent cdintent = new Intent(KlevinSdk.getInstance().getContext(), AlertDialogActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a notification,
        // not from an activity context.
        cdintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        cdintent.setAction("notification_delete");
        cdintent.putExtra("url", task.getUrl());
        cdintent.putExtra("fileName", task.getFileName());
        cdintent.putExtra("taskId", task.getTaskId());
        cdintent.putExtra("appName", appName);
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with this request code and intent,
        // so the dialog always gets the extras from this call.
        return PendingIntent.getActivity(KlevinSdk.getInstance().getContext(),
                task.getTaskId(),
                cdintent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent createOpenFileIntent() {
        Intent intent =
                KlevinSdk.getInstance().getInstallIntent(task.getSavePath() + "/" + task.getFileName());
        // Uses the task id as request code so each download keeps its own install intent.
        return PendingIntent.getActivity(KlevinSdk.getInstance().getContext(), task.getTaskId(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent createPauseIntent() {
        Intent intent = new Intent(KlevinSdk.getInstance().getContext(), NotificationBroadcastReceiver.class);
        intent.setAction("notification_pause");
        intent.putExtra("url", task.getUrl());
        intent.putExtra("fileName", task.getFileName());
        // FLAG_ONE_SHOT lets the pause action fire once; the next show method builds a fresh
        // PendingIntent. Pause and restart share the request code but differ in action, so the
        // system treats them as separate PendingIntents.
        return PendingIntent.getBroadcast(KlevinSdk.getInstance().getContext(),
                task.getTaskId(),
                intent,
                PendingIntent.FLAG_ONE_SHOT);
    }

    private PendingIntent createRestartIntent() {
        Intent intent = new Intent(KlevinSdk.getInstance().getContext(), NotificationBroadcastReceiver.class);
        intent.setAction("notification_restart");
        intent.putExtra("url", task.getUrl());
        intent.putExtra("fileName", task.getFileName());
        // Follows the same one-shot rule as the pause intent; the notification_restart action is
        // what sets it apart from the pause intent.
        return PendingIntent.getBroadcast(KlevinSdk.getInstance().getContext(),
                task.getTaskId(),
                intent,
                PendingIntent.FLAG_ONE_SHOT);
    }

    public void showCompleteNotification() {
        remoteViews.setTextViewText(R.id.klevin_notify_title, "已完成下载 " + appName);
        remoteViews.setTextViewText(R.id.klevin_notify_message, "点击立刻安装");
        // Hiding these views persists in the shared RemoteViews; the downloading paths set them
        // VISIBLE again.
        remoteViews.setViewVisibility(R.id.notify_download_progress, View.GONE);
        remoteViews.setViewVisibility(R.id.klevin_notify_pause_restart, View.GONE);
        Notification notification = builder.setSmallIcon(R.mipmap.klevin_notification_small_icon)
                .setContent(remoteViews)
                .setOngoing(false)
                .setAutoCancel(true)
                .setDefaults(-1)
                .setPriority(2)
                .setContentIntent(createOpenFileIntent())
                .build();
        // Uses the same id as the progress notifications, so the finished notification replaces
        // the ongoing one.
        notificationManager.notify(task.getTaskId(), notification);
    }

    public void updateProgress(long downloadLength, long totalLength) {
        long currentTime = System.currentTimeMillis();

        // Throttled: short interval until a speed is known, then a longer one.
        if (currentTime - lastUpdateTime > updateIntervalMs) {
            lastUpdateTime = System.currentTimeMillis();
            String restTime;
            // Remaining time comes from the task's own counters. With 6,000,000 left and a speed
            // of 1,500,000, restLength / speed = 4.0, and the int cast gives 4, which is passed to
            // formatDuration as seconds.
            long restLength = task.getTotalLength() - task.getDownloadedLength();
            // A zero speed gives no usable estimate, so a placeholder text is shown and the
            // interval stays short.
            if (task.getSpeed() != 0) {
                int second = (int) (restLength / (float) task.getSpeed());
                restTime = TimeUtils.formatDuration(second);
                updateIntervalMs = 5000;
            } else {
                restTime = "--分--秒";
            }
            remoteViews.setTextViewText(R.id.klevin_notify_message,
                    KlevinSdk.getInstance().getContext().getString(R.string.klevin_notification_message,
                            FormatUtils.formatProgress(task.getDownloadedLength(), task.getTotalLength()),
                            FormatUtils.formatSpeed(task.getSpeed()),
                            restTime));
            remoteViews.setProgressBar(R.id.notify_download_progress, 100, task.getProgress(), false);
            // The pause icon, its click intent and both visibilities are set every time because a
            // paused or completed state may have changed them in the shared views.
            remoteViews.setImageViewResource(R.id.klevin_notify_pause_restart, R.mipmap.klevin_notification_pause_icon);
            remoteViews.setOnClickPendingIntent(R.id.klevin_notify_pause_restart, createPauseIntent());
            remoteViews.setViewVisibility(R.id.notify_download_progress, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.klevin_notify_pause_restart, View.VISIBLE);
            // Tapping the body opens the delete dialog activity; vibration and sound are cleared
            // on each refresh.
            Notification notification = builder.setSmallIcon(R.mipmap.klevin_notification_small_icon)
                    .setContent(remoteViews)
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setDefaults(8)
                    .setPriority(2)
                    .setContentIntent(createDeleteIntent())
                    .setVibrate(new long[]{0L})
                    .setSound((Uri) null)
                    .build();
            notificationManager.notify(task.getTaskId(), notification);
        }
    }

    public void showPausedNotification() {
        // The paused state shows only progress, without speed or remaining time.
        remoteViews.setTextViewText(R.id.klevin_notify_message,
                KlevinSdk.getInstance().getContext().getString(R.string.klevin_notification_pause_message,
                        FormatUtils.formatProgress(task.getDownloadedLength(), task.getTotalLength())));
        remoteViews.setProgressBar(R.id.notify_download_progress, 100, task.getProgress(), false);
        // The button now sends the restart broadcast. Visibility isn't touched here, so this
        // relies on the views still being visible from the downloading state.
        remoteViews.setOnClickPendingIntent(R.id.klevin_notify_pause_restart, createRestartIntent());
        remoteViews.setImageViewResource(R.id.klevin_notify_pause_restart, R.mipmap.klevin_notification_restart_icon);
        Notification notification = builder.setSmallIcon(R.mipmap.klevin_notification_small_icon)
                .setContent(remoteViews)
                .setOngoing(false)
                .setAutoCancel(true)
                .setDefaults(8)
                .setPriority(2)
                .setContentIntent(createDeleteIntent())
                .setVibrate(new long[]{0L})
                .setSound((Uri) null)
                .build();
        notificationManager.notify(task.getTaskId(), notification);
    }

    public void showDownloadingNotification() {
        // Shows the current state at once, without the throttle that updateProgress applies; the
        // remaining-time math matches updateProgress.
        String restTime;
        long restLength = task.getTotalLength() - task.getDownloadedLength();
        if (task.getSpeed() != 0) {
            int second = (int) (restLength / ((float) task.getSpeed()));
            restTime = TimeUtils.formatDuration(second);
        } else {
            restTime = "--分--秒";
        }
        remoteViews.setTextViewText(R.id.klevin_notify_message,
                KlevinSdk.getInstance().getContext().getString(R.string.klevin_notification_message,
                        FormatUtils.formatProgress(task.getDownloadedLength(), task.getTotalLength()),
                        FormatUtils.formatSpeed(task.getSpeed()),
                        restTime));
        remoteViews.setProgressBar(R.id.notify_download_progress, 100, task.getProgress(), false);
        remoteViews.setImageViewResource(R.id.klevin_notify_pause_restart, R.mipmap.klevin_notification_pause_icon);
        remoteViews.setOnClickPendingIntent(R.id.klevin_notify_pause_restart, createPauseIntent());
        remoteViews.setViewVisibility(R.id.notify_download_progress, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.klevin_notify_pause_restart, View.VISIBLE);
        Notification notification = builder.setSmallIcon(R.mipmap.klevin_notification_small_icon)
                .setContent(remoteViews)
                .setOngoing(false)
                .setAutoCancel(true)
                .setDefaults(8)
                .setPriority(2)
                .setContentIntent(createDeleteIntent())
                .setVibrate(new long[]{0L})
                .setSound((Uri) null)
                .build();
        notificationManager.notify(task.getTaskId(), notification);
        // Setting the interval back to 100 ms lets the next updateProgress call refresh quickly,
        // for example after a restart, until a speed is known again.
        updateIntervalMs = 100;
    }

}
