/*
 * Downloads one task's file over HTTP for the scheduler and reports the outcome back to it. run
 * drives download. download follows up to five redirects and resumes from the length already on
 * disk. It then streams the body into the file, updating the task's counters and speed, and checks
 * the action field between reads. download returns the status matching any action, or null for a
 * restart, which run handles by wiping the file and task and downloading again. Every outcome,
 * including an IOException mapped to FAIL, ends in exactly one scheduler.onRunnerFinished call.
 */
package com.tencent.klevin.download.core;

import com.tencent.klevin.c.network.HttpRequest;
import com.tencent.klevin.c.network.HttpRequestFactory;
import com.tencent.klevin.download.TaskAction;
import com.tencent.klevin.download.TaskStatus;
import com.tencent.klevin.download.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Downloads one task on a worker thread, continuing a partial file with a Range request, until it
 * completes, fails or an action (pause, remove, restart) stops it.
 */
class TaskRunner implements Runnable {
    private static final String TAG = "KLEVIN_DOWN::TaskRunner";
    private static final int MAX_REDIRECTS = 5;

    final DownScheduler scheduler;
    final DownTask task;
    /**
     * Volatile so a value set by applyResponse while run is streaming is seen at the next chunk;
     * only a restart clears it.
     */
    private volatile TaskAction action;

    TaskRunner(DownScheduler scheduler, DownTask task) {
        this.scheduler = scheduler;
        this.task = task;
    }

    void applyResponse(TaskAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        TaskStatus result;
        try {
            result = download();
            // Repeats as long as each pass ends in a restart; an IOException in any pass ends the
            // task as FAIL.
            while (result == null) {
                // RESTART: drop what was fetched and go again from zero.
                action = null;
                // Deleting first makes the next pass see no file, so it sends no Range header and
                // starts at offset 0.
                task.getFile().delete();
                task.reset();
                result = download();
            }
        } catch (IOException e) {
            Logger.log(TAG, "download failed: " + task.getUrl() + " " + e);
            result = TaskStatus.FAIL;
        }
        scheduler.onRunnerFinished(this, result);
    }

    /** The end status, or null when a restart was asked. */
    private TaskStatus download() throws IOException {
        File file = task.getFile();
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // Resume point: a 1000-byte file gives offset 1000 and a Range header of bytes=1000-.
        long offset = file.exists() ? file.length() : 0;
        String url = task.getUrl();
        HttpRequest request = null;
        HttpRequest.HttpResponse response = null;
        // Up to six requests, so five redirects are followed, each hop a new request with the same
        // Range header; if the last answer is still a 3xx with a location, the code check below
        // fails it.
        for (int i = 0; i <= MAX_REDIRECTS; i++) {
            request = HttpRequestFactory.create();
            request.setUrl(url);
            request.setConnectTimeout(15000);
            request.setReadTimeout(15000);
            if (offset > 0) {
                request.addHeader("Range", "bytes=" + offset + "-");
            }
            response = request.execute();
            int code = response.getResponseCode();
            if (code < 300 || code >= 400 || response.getRedirectUrl() == null) {
                break;
            }
            url = response.getRedirectUrl();
            // Only redirected requests are closed here; the final one stays open for its body.
            request.disconnect();
        }
        int code = response.getResponseCode();
        if (code == 416 && offset > 0) {
            // The file already holds every byte the server has.
            request.disconnect();
            task.totalLength = offset;
            task.downloadedLength = offset;
            return TaskStatus.COMPLETE;
        }
        if (code != 200 && code != 206) {
            request.disconnect();
            throw new IOException("HTTP " + code);
        }
        if (code == 200) {
            // The server sent the whole file, so the part on disk is replaced.
            offset = 0;
        }
        // Content-Length counts only this response's bytes: offset 1000 plus length 500 gives a
        // total of 1500, while a missing or unparsable length keeps the total at -1.
        long remaining = parseLength(response.getHeader("Content-Length"));
        task.totalLength = remaining >= 0 ? offset + remaining : -1;
        task.downloadedLength = offset;
        try (InputStream in = response.getInputStream();
             OutputStream out = new FileOutputStream(file, offset > 0)) {
            byte[] buffer = new byte[8192];
            long windowStart = System.currentTimeMillis();
            long windowBytes = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                // Checked after a read and before the write, so the chunk just read is dropped and
                // the file holds only bytes already written.
                if (action != null) {
                    break;
                }
                out.write(buffer, 0, n);
                task.downloadedLength += n;
                windowBytes += n;
                long elapsed = System.currentTimeMillis() - windowStart;
                // Speed is refreshed at most every 500 ms from the window: 400000 bytes in 800 ms
                // gives 500000 bytes per second, and windowStart moves to the current time.
                if (elapsed >= 500) {
                    task.speed = windowBytes * 1000 / elapsed;
                    windowStart += elapsed;
                    windowBytes = 0;
                }
                scheduler.notifyStatus(TaskStatus.DOWNLOADING, task);
            }
        } finally {
            request.disconnect();
        }
        // Read once so every branch sees the same value; an action that arrives just after the
        // stream ended still wins over completion.
        TaskAction stop = action;
        if (stop == TaskAction.PAUSE) {
            return TaskStatus.PAUSE;
        } else if (stop == TaskAction.REMOVE) {
            return TaskStatus.DELETE;
        } else if (stop == TaskAction.RESTART) {
            return null;
        }
        // With no known length, whatever arrived counts as the whole file, so the result is
        // COMPLETE.
        if (task.totalLength < 0) {
            task.totalLength = task.downloadedLength;
        }
        task.speed = 0;
        // A stream that ended short of the announced total gives FAIL, and the partial file is
        // left on disk.
        return task.downloadedLength >= task.totalLength ? TaskStatus.COMPLETE : TaskStatus.FAIL;
    }

    /**
     * Returns -1 for null or non-numeric text, which download reads as an unknown length.
     */
    private static long parseLength(String value) {
        try {
            return value == null ? -1 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
