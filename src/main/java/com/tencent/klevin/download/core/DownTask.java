/*
 * Holds a download's fixed description (URL, directory, file name, package, extras and creation
 * time) together with the mutable progress and status. The scheduler and runners in the same
 * package write these fields directly. The volatile fields let a worker's writes be seen on other
 * threads. The id depends only on the URL and the file name, so the same pair always gives the
 * same id.
 */
package com.tencent.klevin.download.core;

import com.tencent.klevin.download.TaskAction;
import com.tencent.klevin.download.TaskStatus;
import com.tencent.klevin.download.task.DownloadTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * One download as the scheduler keeps it: its source, its target file, its progress and status.
 */
public class DownTask implements DownloadTask {
    private final int taskId;
    private final String url;
    private final String savePath;
    private final String fileName;
    private final String packageName;
    private final Map<String, Object> extras;
    private final long beginTime = System.currentTimeMillis();

    /**
     * A totalLength of 0 means the total is unknown, and getProgress then reports 0.
     */
    volatile long totalLength;
    volatile long downloadedLength;
    volatile long speed;
    private volatile TaskStatus status = TaskStatus.WAIT;
    /** The last action asked of this task; a PAUSE asked by the user keeps it out of reloads. */
    private volatile TaskAction lastAction;
    /** Set when the scheduler stopped the task for want of a network. */
    volatile boolean pausedByNetwork;

    public DownTask(String url, String savePath, String fileName, String packageName, Map<String, Object> extras) {
        this.url = url;
        this.savePath = savePath;
        this.fileName = fileName;
        this.packageName = packageName;
        // Null extras become an empty HashMap. A non-null map is kept as passed.
        this.extras = extras != null ? extras : new HashMap<>();
        // Clearing the sign bit keeps the id non-negative. For example, a hash of −5 becomes
        // 2147483643. Different pairs can still share an id.
        this.taskId = (url + "/" + fileName).hashCode() & 0x7fffffff;
    }

    void applyResponse(TaskAction action) {
        lastAction = action;
    }

    TaskAction getLastAction() {
        return lastAction;
    }

    void setStatus(TaskStatus status) {
        this.status = status;
    }

    public TaskStatus getStatus() {
        return status;
    }

    public File getFile() {
        // Builds a new File from savePath and fileName on each call.
        return new File(savePath, fileName);
    }

    /**
     * Leaves status, lastAction and pausedByNetwork unchanged.
     */
    void reset() {
        downloadedLength = 0;
        totalLength = 0;
        speed = 0;
    }

    @Override
    public int getTaskId() {
        return taskId;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getSavePath() {
        return savePath;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public Map<String, Object> getExtras() {
        return extras;
    }

    @Override
    public long getBeginTime() {
        return beginTime;
    }

    @Override
    public long getTotalLength() {
        return totalLength;
    }

    @Override
    public long getDownloadedLength() {
        return downloadedLength;
    }

    @Override
    public long getSpeed() {
        return speed;
    }

    @Override
    public int getProgress() {
        // The total is read once, so the check and the division use the same value even if a
        // worker updates it in between.
        long total = totalLength;
        // Multiplying before dividing gives a whole percentage that is rounded down. For example,
        // 512 of 2048 gives 25, and 2047 of 2048 gives 99.
        return total > 0 ? (int) (downloadedLength * 100 / total) : 0;
    }
}
