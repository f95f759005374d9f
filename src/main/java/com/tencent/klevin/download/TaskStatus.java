/*
 * WAIT means the task is queued. DELETE is reported after the file and the task entry are removed.
 */
package com.tencent.klevin.download;

/**
 * Life cycle of a download task as reported to the status listener.
 */
public enum TaskStatus {
    WAIT, DOWNLOADING, PAUSE, COMPLETE, FAIL, DELETE
}
