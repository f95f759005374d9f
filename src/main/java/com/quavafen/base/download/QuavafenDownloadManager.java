/*
 * Wraps the system DownloadManager in one process-wide instance that remembers the id of the last
 * enqueued download. startDowaload builds the request, enqueues it and stores the id.
 * getBytesAndStatus queries the system for that id, and clearDwonLoadId forgets it, after which
 * queries return the empty result. Only one id is kept, so a second download leaves the first one
 * running but no longer readable through this class.
 */
package com.quavafen.base.download;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.quavafen.base.consts.Constants;

import java.io.File;

/**
 * One tracked download on the system DownloadManager at a time (the update APK of
 * {@link DownLoadService}): the file goes to SDCARD/dirPath/apkName, and its progress is read back
 * with {@link #getBytesAndStatus()}.
 */
public class QuavafenDownloadManager {
    /**
     * volatile so that the double-checked lock in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile QuavafenDownloadManager sIns;
    private final android.app.DownloadManager mDownloadManager;
    private long mDownloadId = -1;

    private QuavafenDownloadManager(Context context) {
        // Takes the application context so the singleton keeps no activity alive; the first
        // caller's context is the one used.
        mDownloadManager = (android.app.DownloadManager) context.getApplicationContext()
                .getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public static QuavafenDownloadManager getInstance(Context context) {
        if (sIns == null) {
            synchronized (QuavafenDownloadManager.class) {
                if (sIns == null) {
                    sIns = new QuavafenDownloadManager(context);
                }
            }
        }
        return sIns;
    }

    /**
     * Enqueues the download and remembers its id; an earlier tracked download is replaced.
     */
    public long startDowaload(boolean hideNotify, String apkName, String url, String pkgName,
                              String dirPath, boolean isApk) {
        android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(url));
        // The target is SDCARD + separator + dirPath, with apkName as the file name. For example,
        // dirPath "apk" and apkName "a.apk" give SDCARD/apk/a.apk.
        request.setDestinationUri(Uri.fromFile(new File(Constants.Path.SDCARD + File.separator + dirPath, apkName)));
        request.setTitle(apkName);
        request.setDescription(pkgName);
        request.setNotificationVisibility(hideNotify
                ? android.app.DownloadManager.Request.VISIBILITY_HIDDEN
                : android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        if (isApk) {
            request.setMimeType("application/vnd.android.package-archive");
        }
        mDownloadId = mDownloadManager.enqueue(request);
        return mDownloadId;
    }

    /**
     * {downloaded bytes, total bytes, status} of the tracked download; {-1, -1, 0} when there is
     * none or it can't be read.
     */
    public int[] getBytesAndStatus() {
        // Status 0 matches none of the DownloadManager STATUS_ constants, so it marks that no row
        // was read.
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        if (mDownloadId == -1) {
            return bytesAndStatus;
        }
        android.app.DownloadManager.Query query = new android.app.DownloadManager.Query().setFilterById(mDownloadId);
        try (Cursor cursor = mDownloadManager.query(query)) {
            // If the cursor has no row, for example because the download was removed, the defaults
            // stay in place.
            if (cursor != null && cursor.moveToFirst()) {
                // Example: 512 KB downloaded of 2 MB gives {524288, 2097152, status}, which is
                // 524288 * 100 / 2097152 = 25 percent progress.
                bytesAndStatus[0] = (int) cursor.getLong(cursor.getColumnIndexOrThrow(android.app.DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = (int) cursor.getLong(cursor.getColumnIndexOrThrow(android.app.DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = cursor.getInt(cursor.getColumnIndexOrThrow(android.app.DownloadManager.COLUMN_STATUS));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytesAndStatus;
    }

    public void clearDwonLoadId() {
        mDownloadId = -1;
    }
}
