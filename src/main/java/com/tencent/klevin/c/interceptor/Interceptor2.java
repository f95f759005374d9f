/*
 * Declares a hook that takes a chain and a download task and returns a task.
 */
package com.tencent.klevin.c.interceptor;

import com.tencent.klevin.download.Chain;
import com.tencent.klevin.download.task.DownloadTask;

public interface Interceptor2 {

    DownloadTask intercept(Chain chain, DownloadTask task);
}
