/*
 * Read-only interface over one download's identity, destination, extras, start time and byte
 * counts, which callers poll to show progress.
 */
package com.tencent.klevin.download.task;

import java.util.Map;

/**
 * Read view of one download: where it comes from, where it goes and how far it got.
 */
public interface DownloadTask {
    int getTaskId();

    String getUrl();

    String getSavePath();

    String getFileName();

    String getPackageName();

    Map<String, Object> getExtras();

    long getBeginTime();

    long getTotalLength();

    long getDownloadedLength();

    /** Bytes per second over the last measured stretch. */
    long getSpeed();

    /** 0..100. */
    int getProgress();
}
