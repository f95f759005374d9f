package kl;

/**
 * Both hooks do nothing, so this downloader never calls the listener on its own.
 */
public class PlainDownloadTask extends DownloadTask {
    @Override
    void onListenerSet() {
    }

    @Override
    void reset() {
    }
}
