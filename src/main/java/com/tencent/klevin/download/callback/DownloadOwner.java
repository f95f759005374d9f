/*
 * buildResult turns a tag and data into an R for one listener. onResult receives that R along with
 * a code.
 */
package com.tencent.klevin.download.callback;

/**
 * Builds a result object for a listener and then receives it with its code.
 */
public interface DownloadOwner<R> {
    R buildResult(ResultListener listener, String tag, Object data);

    void onResult(int code, R result);
}
