/*
 * A MediaPlayer subclass that registers one internal dispatcher as all five of its platform
 * listeners in the constructor, and routes the public setOn...Listener calls to that dispatcher.
 * When an event arrives before the matching listener is set, the dispatcher caches only the latest
 * event of that type and replays it as soon as a non-null listener is set. A player can therefore
 * start preparing early and be handed to code that attaches listeners later without missing the
 * prepared, size or error callback. release frees the native player and then drops the external
 * listeners.
 */
package ad.video;

import android.media.MediaPlayer;

import static com.obraren.sceneadsdk.base.utils.log.LogUtils.logi;

/**
 * 支持外部连续调用注册listener MediaPlayer。
 */
public class AdMediaPlayer extends MediaPlayer {

    private final ListenerDispatcher dispatcher = new ListenerDispatcher();

    public AdMediaPlayer() {
        super();
        // super is required here: the overridden setters would store the dispatcher as its own
        // listener, and the first event would recurse endlessly.
        super.setOnBufferingUpdateListener(dispatcher);
        super.setOnCompletionListener(dispatcher);
        super.setOnVideoSizeChangedListener(dispatcher);
        super.setOnErrorListener(dispatcher);
        super.setOnPreparedListener(dispatcher);
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        // The platform slot keeps the dispatcher; only the forwarded listener changes, so passing
        // null just makes later events be cached again.
        dispatcher.setBufferingListener(listener);
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        dispatcher.setCompletionListener(listener);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        dispatcher.setPreparedListener(listener);
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        dispatcher.setVideoSizeListener(listener);
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        dispatcher.setErrorListener(listener);
    }

    @Override
    public void release() {
        // Listeners are dropped after the native release, but cached events are kept, so a
        // listener set afterwards still gets a replay.
        super.release();
        dispatcher.clearListeners();
    }

    /**
     * 事件分发器。
     */
    private static final class ListenerDispatcher implements OnBufferingUpdateListener, OnCompletionListener, OnErrorListener, OnPreparedListener, OnVideoSizeChangedListener {

        /**
         * Forwarding targets; a null field means events of that type are cached instead of
         * delivered.
         */
        private OnBufferingUpdateListener bufferingListener;
        private OnErrorListener errorListener;
        private OnPreparedListener preparedListener;
        private OnCompletionListener completionListener;
        private OnVideoSizeChangedListener videoSizeListener;

        /**
         * At most one cached event per type: a newer event overwrites the existing holder, so
         * buffering updates of 10, 40 and 70 with no listener leave only 70 to replay.
         */
        private PendingBufferingUpdate pendingBuffering;
        private PendingPlayer pendingCompletion;
        private PendingError pendingError;
        private PendingPlayer pendingPrepared;
        private PendingVideoSize pendingVideoSize;

        /**
         * Each setter stores the listener and, if an event is cached and the listener is non-null,
         * delivers it at once and clears the cache; setting null keeps the cache for a later
         * listener.
         */
        private void setBufferingListener(OnBufferingUpdateListener bufferingListener) {
            this.bufferingListener = bufferingListener;
            if (pendingBuffering != null && this.bufferingListener != null) {
                this.bufferingListener.onBufferingUpdate(pendingBuffering.player, pendingBuffering.percent);
                pendingBuffering = null;
            }
        }

        private void setCompletionListener(OnCompletionListener completionListener) {
            this.completionListener = completionListener;
            if (pendingCompletion != null && this.completionListener != null) {
                this.completionListener.onCompletion(pendingCompletion.player);
                pendingCompletion = null;
            }
        }

        private void setPreparedListener(OnPreparedListener preparedListener) {
            this.preparedListener = preparedListener;
            if (pendingPrepared != null && this.preparedListener != null) {
                this.preparedListener.onPrepared(pendingPrepared.player);
                pendingPrepared = null;
            }
        }

        private void setVideoSizeListener(OnVideoSizeChangedListener videoSizeListener) {
            this.videoSizeListener = videoSizeListener;
            if (pendingVideoSize != null && this.videoSizeListener != null) {
                this.videoSizeListener.onVideoSizeChanged(pendingVideoSize.player, pendingVideoSize.width, pendingVideoSize.height);
                pendingVideoSize = null;
            }
        }

        private void setErrorListener(OnErrorListener errorListener) {
            this.errorListener = errorListener;
            if (pendingError != null && this.errorListener != null) {
                // The return value of a replayed onError is discarded, because the platform
                // already got false when the event was cached.
                this.errorListener.onError(pendingError.player, pendingError.what, pendingError.extra);
                pendingError = null;
            }
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if (bufferingListener != null) {
                bufferingListener.onBufferingUpdate(mp, percent);
            } else {
                // The holder is created once and reused, so repeated events allocate nothing new.
                if (pendingBuffering == null) {
                    pendingBuffering = new PendingBufferingUpdate();
                }
                pendingBuffering.player = mp;
                pendingBuffering.percent = percent;
            }
            logi(null, "MediaPlayerAdWrapper onBufferingUpdate " + percent);
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            if (completionListener != null) {
                completionListener.onCompletion(mp);
            } else {
                // Completion carries no data beyond the player, so only the player is recorded.
                if (pendingCompletion == null) {
                    pendingCompletion = new PendingPlayer();
                }
                pendingCompletion.player = mp;
            }
            logi(null, "MediaPlayerAdWrapper onCompletion ");
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Logged before dispatch so the error is recorded even when it is only cached.
            logi(null, "MediaPlayerAdWrapper onError " + "what " + what + ",extra : " + extra);
            if (errorListener != null) {
                return errorListener.onError(mp, what, extra);
            } else {
                if (pendingError == null) {
                    pendingError = new PendingError();
                }
                pendingError.player = mp;
                pendingError.what = what;
                pendingError.extra = extra;
                // Returning false tells MediaPlayer the error was not handled, and per the
                // platform contract it then calls onCompletion, which is cached too if no
                // completion listener is set.
                return false;
            }
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            if (preparedListener != null) {
                preparedListener.onPrepared(mp);
            } else {
                if (pendingPrepared == null) {
                    pendingPrepared = new PendingPlayer();
                }
                pendingPrepared.player = mp;
            }
            logi(null, "MediaPlayerAdWrapper onPrepared ");
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            if (videoSizeListener != null) {
                videoSizeListener.onVideoSizeChanged(mp, width, height);
            } else {
                if (pendingVideoSize == null) {
                    pendingVideoSize = new PendingVideoSize();
                }
                pendingVideoSize.player = mp;
                pendingVideoSize.width = width;
                pendingVideoSize.height = height;
            }
            logi(null, "MediaPlayerAdWrapper onVideoSizeChanged " + width + "-" + height);
        }

        /**
         * Only listener references are cleared; pending cached events remain.
         */
        private void clearListeners() {
            bufferingListener = null;
            errorListener = null;
            preparedListener = null;
            completionListener = null;
            videoSizeListener = null;
            logi(null, "MediaPlayerAdWrapper onReleases");
        }
    }

    /**
     * 缓存的事件基类。
     */
    private static class PendingPlayer {
        /**
         * Holder for completion and prepared events, which carry only the player; subclasses add
         * the event's extra values.
         */
        protected MediaPlayer player;
    }

    /**
     * 缓存 onBufferingUpdate 事件。
     */
    private static final class PendingBufferingUpdate extends PendingPlayer {
        private int percent;
    }

    /**
     * 缓存 onVideoSizeChanged 事件。
     */
    private static final class PendingVideoSize extends PendingPlayer {
        /**
         * Both values are replayed in the same order they were received, width first.
         */
        private int width, height;
    }

    /**
     * 缓存 onError 事件。
     */
    private static final class PendingError extends PendingPlayer {
        private int what, extra;
    }
}
