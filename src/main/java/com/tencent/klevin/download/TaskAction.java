/*
 * The scheduler stores the latest action on each task, and a PAUSE keeps that task out of network
 * reloads.
 */
package com.tencent.klevin.download;

/**
 * A request sent to a download task: stop it, drop it with its file, or start it again from zero.
 */
public enum TaskAction {
    PAUSE, REMOVE, RESTART
}
