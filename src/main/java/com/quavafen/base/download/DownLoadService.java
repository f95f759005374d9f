/*
 * Runs an APK download as an Android service. The start or bind intent supplies the URL, folder,
 * file name, app name, version and a notification flag; init hands the job to
 * QuavafenDownloadManager and records the install path. A content observer on the downloads table
 * starts a 500 ms poll on one background thread, which reads byte counts and posts them to
 * downLoadHandler. The handler turns each count pair into a fraction for the listener and the
 * notification, and at 1 it broadcasts an install request and stops the service.
 */
package com.quavafen.base.download;

import android.app.Service;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;

import com.quavafen.base.R;
import com.quavafen.base.consts.Constants;
import com.quavafen.base.utils.AppUtils;

import app.logging.Logger;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DownLoadService extends Service {

    public static final String BUNDLE_KEY_DOWNLOAD_URL = "download_url";
    public static final String BUNDLE_KEY_DOWNLOAD_PATH = "download_path";
    public static final String BUNDLE_KEY_APK_NAME = "apk_name";
    public static final String BUNDLE_KEY_APP_NAME = "app_name";
    public static final String BUNDLE_KEY_APP_NOTIFICATION = "app_notification";
    public static final String BUNDLE_KEY_APP_VERSION = "app_verion";
    public static final float UNBIND_SERVICE = 2.0f;
    public static final int HANDLE_DOWNLOAD = 1;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the service. The content observer also delivers its callbacks through it.
     */
    public Handler downLoadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only HANDLE_DOWNLOAD messages with a non-negative downloaded count and a positive
            // total are used, which avoids dividing by zero before the size is known. Example:
            // arg1 512 and arg2 2048 give progress 0.25, shown as 25 percent.
            if (HANDLE_DOWNLOAD == msg.what && msg.arg1 >= 0 && msg.arg2 > 0) {
                float progress = msg.arg1 / (float) msg.arg2;
                if (onProgressListener != null) {
                    onProgressListener.onProgress(progress);
                }
                // 显示通知栏
                if (mIsShowNotification) {
                    int percentage = (int) (progress * 100);
                    createNotification("发财连一连", percentage);
                    // At completion the notification is cancelled and a broadcast carries the
                    // recorded version name and install path. Clearing the flag stops later poll
                    // messages from sending the broadcast again.
                    if (progress >= 1f) {
                        AppUtils.cancelDownloadNotification(getApplicationContext());
                        Intent intent = new Intent();
                        intent.setAction("ACTION_INSTALL_DIALOG");
                        intent.putExtra("versionName", mDownloadVersionName);
                        intent.putExtra("path", mInstallPath);
                        sendBroadcast(intent);
                        stopSelf();
                        mIsShowNotification = false;
                    }
                }
            }
        }
    };

    private DownloadChangeObserver downloadObserver;

    private DownloadBinder binder;
    private String mDownloadVersionName;

    public class DownloadBinder extends Binder {


        public DownLoadService getService() {
            return DownLoadService.this;
        }

    }
    private OnProgressListener onProgressListener;
    private ScheduledExecutorService scheduledExecutorService;
    private String mInstallPath;
    private boolean mIsShowNotification;
    private String mAppName;

    public DownLoadService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerContentObserver();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is null when the system restarts the service without redelivering it; init is
        // skipped then and the earlier fields stay as they were.
        if (intent != null) {
            init(intent);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void init(Intent intent) {
        String url = intent.getStringExtra(BUNDLE_KEY_DOWNLOAD_URL);
        String filePath = intent.getStringExtra(BUNDLE_KEY_DOWNLOAD_PATH);
        String apkName = intent.getStringExtra(BUNDLE_KEY_APK_NAME);
        String appName = intent.getStringExtra(BUNDLE_KEY_APP_NAME);
        String appVersionName = intent.getStringExtra(BUNDLE_KEY_APP_VERSION);
        boolean isShowNotification = intent.getBooleanExtra(BUNDLE_KEY_APP_NOTIFICATION,
                false);
        // The notification appears at 0 percent before the download is handed off, ahead of the
        // first poll.
        if (isShowNotification) {
            createNotification(appName, 0);
        }
        QuavafenDownloadManager.getInstance(getApplicationContext()).startDowaload(
                !isShowNotification, apkName, url, getApplicationContext().getPackageName(),
                filePath, true);

        mDownloadVersionName = appVersionName;
        // Joins the SD card root, the folder and the file name with the platform separator; for
        // folder Download and file app.apk the result is SDCARD/Download/app.apk.
        mInstallPath = Constants.Path.SDCARD + File.separator + filePath +
                File.separator + apkName;
        mIsShowNotification = isShowNotification;
        mAppName = appName;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding runs the same init as a start, so it also starts a download from the bind
        // intent's extras.
        init(intent);
        binder = new DownloadBinder();
        return binder;
    }

    private void registerContentObserver() {
        downloadObserver = new DownloadChangeObserver();
        // Watches the per-app downloads URI without descendants; each change notification starts
        // polling.
        getContentResolver().registerContentObserver(
                Uri.parse("content://downloads/my_downloads"), false, downloadObserver);
    }

    private class DownloadChangeObserver extends ContentObserver {

        DownloadChangeObserver() {
            super(downLoadHandler);
            // The scheduler is created together with the observer in onCreate, so it exists before
            // any onChange and before close can shut it down.
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        }

        @Override
        public void onChange(boolean selfChange) {
            Log.d("CJY", "DownloadChangeObserver:" + selfChange);
            // Once close has shut the scheduler down, scheduling would be rejected, so late change
            // callbacks are ignored. Otherwise polling starts at once and repeats every 500 ms.
            if (scheduledExecutorService.isShutdown()) {
                return;
            }
            scheduledExecutorService.scheduleAtFixedRate(progressRunnable, 0, 500,
                    TimeUnit.MILLISECONDS);
        }
    }

    private void updateProgress() {
        // Runs on the scheduler thread. Index 0 is used as the downloaded count, index 1 as the
        // total, and index 2 rides along as the message object, which the handler does not read.
        int[] bytesAndStatus = QuavafenDownloadManager.getInstance(getApplicationContext())
                .getBytesAndStatus();
        int downloadedBytes = bytesAndStatus[0];
        int countBytes = bytesAndStatus[1];
        Logger.e("CJY", "已下载：" + downloadedBytes);
        Logger.e("CJY", "总数：" + countBytes);

        // Posting to the handler moves listener and notification updates off the polling thread.
        downLoadHandler.sendMessage(downLoadHandler.obtainMessage(HANDLE_DOWNLOAD,
                bytesAndStatus[0],
                bytesAndStatus[1],
                bytesAndStatus[2]));
    }

    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    public interface OnProgressListener {
        void onProgress(float progress);
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    public void close() {
        // Stops polling, drops queued progress messages so none is handled after teardown, and
        // clears the manager's stored download id. On a repeat call the isShutdown check skips the
        // shutdown.
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdown();
        }

        if (downLoadHandler != null) {
            downLoadHandler.removeCallbacksAndMessages(null);
        }

        QuavafenDownloadManager.getInstance(getApplicationContext()).clearDwonLoadId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer is unregistered before close, so no new change callback can schedule work
        // during teardown.
        if (downloadObserver != null) {
            getContentResolver().unregisterContentObserver(downloadObserver);
        }
        close();
    }

    public void createNotification(String title, int progress) {
        // Rebuilt on every progress message: the title plus a suffix, the percentage text, and a
        // determinate bar with a maximum of 100.
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_item);
        contentView.setTextViewText(R.id.content_view_title, title + "应用更新");
        contentView.setTextViewText(R.id.content_view_text, progress + "%");
        contentView.setProgressBar(R.id.content_view_progress, 100, progress, false);
        AppUtils.showDownloadNotification(getApplicationContext(), contentView);
    }
}
