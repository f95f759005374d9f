/*
 * Keeps one process-wide helper that queues APK downloads with the system download service,
 * installs each finished file, and can launch the app once it is installed. startDowaload enqueues
 * on a new thread and records the download id, the package name and whether to launch it. The
 * download-complete receiver finds the file, starts installation and drops the package from the
 * pending list; the package-added receiver launches packages still waiting. Once the pending
 * collections are empty, recycle unregisters both receivers and discards the singleton.
 */
package com.quavafen.base.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.quavafen.base.consts.IGlobalPathConsts;
import com.quavafen.base.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private volatile static DownloadManager sIns;
    private android.app.DownloadManager mDownloadManager;
    private Context mContext;
    private BroadcastReceiver mBroadCastReceiver;
    private BroadcastReceiver mDownloadBroadcastReceiver;

    /**
     * Holds packages still downloading; mLaunchPkgList holds packages to launch after install, the
     * map links download ids to packages, and mEnqueuedIds holds ids enqueued here whose
     * completion has not yet arrived.
     */
    private List<String> mDownloadList;
    private List<String> mLaunchPkgList;
    private ConcurrentHashMap<Long, String> mDonwloadPkgMap;
    private final Set<Long> mEnqueuedIds = Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());

    private DownloadManager(Context context) {
        // Keeps the application context, so the singleton holds no activity and its receivers stay
        // registered until recycle.
        this.mContext = context.getApplicationContext();
        mDownloadList = Collections.synchronizedList(new ArrayList<String>());
        mLaunchPkgList = Collections.synchronizedList(new ArrayList<String>());
        mDonwloadPkgMap = new ConcurrentHashMap<>();
        initBrocastReceiver();
    }

    /**
     * Only the first call's context is used to build the instance; later calls ignore their
     * argument until recycle clears sIns.
     */
    public static DownloadManager getInstance(Context context) {
        if (sIns == null) {
            synchronized (DownloadManager.class) {
                if (sIns == null) {
                    sIns = new DownloadManager(context);
                }
            }
        }

        return sIns;
    }

    private void initBrocastReceiver() {

        mBroadCastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                    // For data package:com.example.app the scheme-specific part is
                    // com.example.app. The entry is removed after launching, so a later reinstall
                    // of the same package does not launch it again.
                    String pkgName = intent.getData().getSchemeSpecificPart();
                    if (mLaunchPkgList.contains(pkgName)) {
                        AppUtils.launchApp(context, pkgName);
                        mLaunchPkgList.remove(pkgName);
                        checkRecycle();
                    }
                }
            }
        };

        IntentFilter installFilter = new IntentFilter();
        installFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        installFilter.addDataScheme("package");

        mContext.registerReceiver(mBroadCastReceiver, installFilter);

        mDownloadBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent.getAction().equals(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    long completedDownloadId = intent.getLongExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    // remove tests and claims the id in one step, so completions for ids not
                    // enqueued here, or a repeated broadcast for the same id, are ignored; a
                    // missing extra gives -1.
                    if (!mEnqueuedIds.remove(completedDownloadId) || mDownloadManager == null) {
                        return;
                    }

                    android.app.DownloadManager.Query query = new android.app.DownloadManager.Query();
                    query.setFilterById(completedDownloadId);
                    // 查询下载文件状态
                    Cursor cursor = null;
                    // A failed query leaves the cursor null, so filePath stays null and
                    // installation is skipped, but the bookkeeping below still runs.
                    try {
                        cursor = mDownloadManager.query(query);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String filePath = null;
                    try {
                        if (cursor != null && cursor.moveToFirst()) {
                            filePath = Uri.parse(cursor.getString(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_LOCAL_URI))).getPath();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    // 开启安装程序
                    if (filePath != null) {
                        AppUtils.installApk(new File(filePath), mContext);
                    }

                    // Ids enqueued without a package name have no map entry, so pkgName is null
                    // and the remove changes nothing. Map entries are cleared only in recycle.
                    String pkgName = mDonwloadPkgMap.get(completedDownloadId);
                    mDownloadList.remove(pkgName);
                    checkRecycle();
                }
            }
        };

        mContext.registerReceiver(mDownloadBroadcastReceiver,
                new IntentFilter(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public void startDowaload(final String appName,
                              final String targetUrl,
                              final String packageName,
                              final boolean needLaunch) {
        // Each call starts its own thread, so the system service lookup and enqueue stay off the
        // caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                startDowaloadOnThread(appName, targetUrl, packageName, needLaunch);
            }
        }).start();
    }

    private void startDowaloadOnThread(String appName, String targetUrl, String packageName, boolean needLaunch) {
        if (mDownloadManager == null) {
            mDownloadManager = (android.app.DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        }

        try {
            Uri targetUri = Uri.parse(targetUrl);
            android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(targetUri);

            // Without a name, the current time in milliseconds becomes the file name. .apk is
            // appended unless present: game becomes game.apk, game.apk stays as is, and no name
            // gives a name such as 12345.apk.
            String apkName = appName == null ? String.valueOf(System.currentTimeMillis()) : appName;
            if (!apkName.endsWith(".apk")) {
                apkName += ".apk";
            }
            request.setDestinationUri(Uri.fromFile(new File(IGlobalPathConsts.PATH_FILE_DOWNLOAD, apkName)));
            request.setDescription((appName != null ? appName : "") + "新版本下载");
            request.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType("application/vnd.android.package-archive");
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);

            long downloadId = mDownloadManager.enqueue(request);
            // The id is tracked even without a package name, so checkRecycle waits for its
            // completion broadcast.
            mEnqueuedIds.add(downloadId);

            if (!TextUtils.isEmpty(packageName)) {
                mDonwloadPkgMap.put(downloadId, packageName);
                mDownloadList.add(packageName);
                // Only downloads with a package name can be launched later, since the install
                // receiver matches by package name.
                if (needLaunch) {
                    mLaunchPkgList.add(packageName);
                }
            }

        } catch (Exception e) {
            // Toast needs a looper thread, so the error message is posted to the main looper
            // rather than shown from this worker thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, appName + "下载出错", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void checkRecycle() {
        // The id map is not part of this test; it is emptied only by recycle.
        if (mDownloadList.isEmpty() && mLaunchPkgList.isEmpty() && mEnqueuedIds.isEmpty()) {
            recycle();
        }
    }

    private void recycle() {
        // Unregisters both receivers and clears all state, then nulls sIns so the next getInstance
        // builds a new instance with fresh receivers.
        mContext.unregisterReceiver(mBroadCastReceiver);
        mContext.unregisterReceiver(mDownloadBroadcastReceiver);
        mDownloadList.clear();
        mLaunchPkgList.clear();
        mDonwloadPkgMap.clear();
        mEnqueuedIds.clear();
        sIns = null;
    }

    public void downloadImg() {

    }

    /**
     * Tears down the current instance if one exists; nothing happens when none has been built or
     * it was already recycled.
     */
    public static void destroy() {
        if (sIns != null) {
            sIns.recycle();
        }
    }

}
