package com.tencent.klevin.download.callback;

/**
 * Builds a result from the listener, tag and data and passes it to the owner with the code.
 */
class ResultNotifyRunnable implements Runnable {
    /**
     * Owner builds the result object and also receives it, along with the code.
     */
    final DownloadOwner owner;
    final int code;
    final ResultListener listener;
    final String tag;
    final Object data;

    ResultNotifyRunnable(DownloadOwner owner, int code, ResultListener listener, String tag, Object data) {
        this.owner = owner;
        this.code = code;
        this.listener = listener;
        this.tag = tag;
        this.data = data;
    }

    @Override
    public void run() {
        // The result is built inside run, so it is created on whichever thread executes this
        // runnable.
        owner.onResult(code, owner.buildResult(listener, tag, data));
    }
}
