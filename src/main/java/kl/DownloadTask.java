/*
 * Base for downloaders: setting a listener stores it and then calls the subclass hook, which
 * subscribes to download events.
 */
package kl;

import kk.DownloadStateListener;

public abstract class DownloadTask {

    DownloadStateListener listener;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    DownloadTask() {

    }

    public void setListener(DownloadStateListener listener) {
        this.listener = listener;
        onListenerSet();
    }

    abstract void onListenerSet();
    abstract void reset();
}
