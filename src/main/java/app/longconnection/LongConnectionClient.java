/*
 * Extends LongConnection and plugs two bridges into it at construction: StreamBridge becomes its
 * message listener and ErrorBridge its error listener. StreamBridge hands each message on,
 * unchanged and on the calling thread, to the StreamListener method of the same name, and turns
 * connect, reconnect and disconnect events into one or two StreamListener calls. ErrorBridge sends
 * timeouts to the StreamListener, sorts server, channel and client errors to the
 * ServerErrorListener, and passes every error to the exception listener. The optional listeners
 * are volatile and may be replaced at any time; the StatsTracker is a holder others fill in.
 */
package app.longconnection;

import android.os.SystemClock;

import com.kuaishou.livestream.message.nano.LiveFansGroupMessages;
import com.kuaishou.livestream.message.nano.LiveStreamMessages;
import com.velbeno.livestream.longconnection.ConnectionListener;
import com.velbeno.livestream.longconnection.ConnectionStats;
import com.velbeno.livestream.longconnection.ErrorListener;
import com.velbeno.livestream.longconnection.LiveLongConnectionServerException;
import com.velbeno.livestream.longconnection.LiveMessageListener;
import com.velbeno.livestream.longconnection.LongConnection;
import com.velbeno.livestream.longconnection.ServerErrorListener;
import com.velbeno.livestream.longconnection.StreamListener;
import com.velbeno.livestream.longconnection.exception.ChannelException;
import com.velbeno.livestream.longconnection.exception.ClientException;
import com.velbeno.livestream.longconnection.exception.ConnectionException;
import com.velbeno.livestream.longconnection.exception.EnterRoomTimeOutException;
import com.velbeno.livestream.longconnection.exception.HeartbeatTimeOutException;

/**
 * The long connection behind LiveConnectionManager: turns the connection's LiveMessageListener
 * and ErrorListener calls into the StreamListener, ServerErrorListener and exception listener
 * it was given.
 */
public class LongConnectionClient extends LongConnection {
    /**
     * Final and never null-checked: every bridge callback calls it directly, so passing null makes
     * the first event throw NullPointerException.
     */
    private final StreamListener streamListener;
    /**
     * Volatile so a setter on one thread is seen by the connection's callback thread.
     */
    private volatile ErrorListener exceptionListener;
    private volatile ConnectionListener connectionListener;
    private volatile ServerErrorListener serverErrorListener;
    private final StatsTracker statsTracker = new StatsTracker();

    public LongConnectionClient(ConnectionOptions options, StreamListener streamListener, ErrorListener exceptionListener,
                                ConnectionListener connectionListener, ServerErrorListener serverErrorListener) {
        super(options);
        this.streamListener = streamListener;
        this.exceptionListener = exceptionListener;
        this.connectionListener = connectionListener;
        this.serverErrorListener = serverErrorListener;
        // Assigns the base class's listener field directly; done in the constructor, so it is in
        // place before any connect can deliver messages.
        listener = new StreamBridge();
        // All errors pass through ErrorBridge; the setters below swap only the listeners it
        // forwards to, never the bridge itself.
        setErrorListener(new ErrorBridge());
    }

    public void setServerErrorListener(ServerErrorListener listener) {
        // Takes effect from the next error; null stops server-error routing.
        serverErrorListener = listener;
    }

    public void setConnectionListener(ConnectionListener listener) {
        connectionListener = listener;
    }

    public void setExceptionListener(ErrorListener listener) {
        // Takes effect from the next error; null stops raw exceptions being passed on.
        exceptionListener = listener;
    }

    /**
     * Always the same instance, created with the client, so every holder sees the same values.
     */
    public StatsTracker getStatsTracker() {
        return statsTracker;
    }

    /** What the manager notes about the connection: last error, stats at the last entry/feed, feeds, connect start. */
    public static class StatsTracker {
        /**
         * Package-private volatile fields: the setters write them and code in this package reads
         * them directly, across threads.
         */
        volatile int lastErrorCode;
        volatile ConnectionStats stats;
        volatile int feedCount;
        /**
         * SystemClock.elapsedRealtime milliseconds, which keep counting in deep sleep and ignore
         * wall-clock changes; compare only with other elapsedRealtime readings.
         */
        volatile long connectStart;

        public void setLastErrorCode(int code) {
            lastErrorCode = code;
        }

        public void setConnectionStats(ConnectionStats connectionStats) {
            stats = connectionStats;
        }

        public void onFeedReceived() {
            // Counts from zero for the tracker's life; nothing here resets it.
            feedCount++;
        }

        public void markConnectStart() {
            connectStart = SystemClock.elapsedRealtime();
        }
    }

    private class ErrorBridge implements ErrorListener {
        @Override
        public void onError(ConnectionException exception) {
            // The timeout checks do not end the method: a timeout still goes on to the
            // server-error and exception listeners below.
            if (exception instanceof EnterRoomTimeOutException) {
                streamListener.onEnterRoomTimeout();
            } else if (exception instanceof HeartbeatTimeOutException) {
                streamListener.onHeartbeatTimeout();
            }
            // The volatile field is read once, so the null check and the call use the same
            // listener even if a setter runs in between.
            ServerErrorListener serverErrors = serverErrorListener;
            if (serverErrors != null) {
                // At most one of these fires: the first matching type in this order wins, and an
                // exception of none of these types skips the server-error listener.
                if (exception instanceof LiveLongConnectionServerException) {
                    serverErrors.onServerError((LiveLongConnectionServerException) exception);
                } else if (exception instanceof ChannelException) {
                    serverErrors.onChannelError((ChannelException) exception);
                } else if (exception instanceof ClientException) {
                    serverErrors.onClientError((ClientException) exception);
                }
            }
            // Runs last and for every exception, timeouts included.
            ErrorListener exceptions = exceptionListener;
            if (exceptions != null) {
                exceptions.onError(exception);
            }
        }
    }

    private class StreamBridge extends LiveMessageListener.LiveMessageAdapter {
        @Override
        public void onConnected() {
            // Reports the endpoint host with the local wall-clock time at which this callback ran,
            // not a time from the server.
            streamListener.onServerConnected(getEndpoint().host(), System.currentTimeMillis());
        }

        @Override
        public void onTimestamp(long timestamp) {
            // The server timestamp is passed on exactly as received.
            streamListener.onServerTimestamp(timestamp);
        }

        @Override
        public void onReconnecting() {
            // onConnectStart comes first, so each reconnect also looks like a fresh connect start
            // to the listener.
            streamListener.onConnectStart();
            streamListener.onReconnecting();
        }

        /** Posted only when the server dropped the socket (code 1051). */
        @Override
        public void onDisconnected() {
            // Two calls in this order: the rejection first, then the plain disconnect.
            streamListener.onConnectionRejected();
            streamListener.onDisconnected();
        }

        @Override
        public void onClosed() {
            // A close maps to onConnectionClosed alone; no onDisconnected follows it.
            streamListener.onConnectionClosed();
        }

        @Override
        public void onFansGroupStatusChanged(LiveFansGroupMessages.SCLiveFansGroupStatusChanged message) {
            // From here on each message object is passed straight to the StreamListener method of
            // the same name, with no filtering or copying.
            streamListener.onFansGroupStatusChanged(message);
        }

        @Override
        public void onAssistantStatus(LiveStreamMessages.SCAssistantStatus message) {
            streamListener.onAssistantStatus(message);
        }

        @Override
        public void onAuthorPause(LiveStreamMessages.SCAuthorPause message) {
            streamListener.onAuthorPause(message);
        }

        @Override
        public void onAuthorPushTrafficZero(LiveStreamMessages.SCAuthorPushTrafficZero message) {
            streamListener.onAuthorPushTrafficZero(message);
        }

        @Override
        public void onAuthorResume(LiveStreamMessages.SCAuthorResume message) {
            streamListener.onAuthorResume(message);
        }

        @Override
        public void onCurrentArrowRedPackFeed(LiveStreamMessages.SCCurrentArrowRedPackFeed message) {
            streamListener.onCurrentArrowRedPackFeed(message);
        }

        @Override
        public void onCurrentRedPackFeed(LiveStreamMessages.SCCurrentRedPackFeed message) {
            streamListener.onCurrentRedPackFeed(message);
        }

        @Override
        public void onEnterRoomAck(LiveStreamMessages.SCEnterRoomAck message) {
            streamListener.onEnterRoomAck(message);
        }

        @Override
        public void onFeedPush(LiveStreamMessages.SCFeedPush message) {
            // Feed pushes go only to the StreamListener; this bridge does not call
            // StatsTracker.onFeedReceived.
            streamListener.onFeedPush(message);
        }

        @Override
        public void onLiveChatCall(LiveStreamMessages.SCLiveChatCall message) {
            streamListener.onLiveChatCall(message);
        }

        @Override
        public void onLiveChatCallAccepted(LiveStreamMessages.SCLiveChatCallAccepted message) {
            streamListener.onLiveChatCallAccepted(message);
        }

        @Override
        public void onLiveChatCallRejected(LiveStreamMessages.SCLiveChatCallRejected message) {
            streamListener.onLiveChatCallRejected(message);
        }

        @Override
        public void onLiveChatGuestEndCall(LiveStreamMessages.SCLiveChatGuestEndCall message) {
            streamListener.onLiveChatGuestEndCall(message);
        }

        @Override
        public void onLiveChatReady(LiveStreamMessages.SCLiveChatReady message) {
            streamListener.onLiveChatReady(message);
        }

        @Override
        public void onLiveDistrictRankClosed(LiveStreamMessages.SCLiveDistrictRankClosed message) {
            streamListener.onLiveDistrictRankClosed(message);
        }

        @Override
        public void onLiveDistrictRankInfo(LiveStreamMessages.SCLiveDistrictRankInfo message) {
            streamListener.onLiveDistrictRankInfo(message);
        }

        @Override
        public void onLiveFansTopClosed(LiveStreamMessages.SCLiveFansTopClosed message) {
            streamListener.onLiveFansTopClosed(message);
        }

        @Override
        public void onLiveFansTopOpened(LiveStreamMessages.SCLiveFansTopOpened message) {
            streamListener.onLiveFansTopOpened(message);
        }

        @Override
        public void onAddToMusicStation(LiveStreamMessages.SCLiveStreamAddToMusicStation message) {
            // The StreamListener methods drop the LiveStream part of the message type names, for
            // example SCLiveStreamAddToMusicStation goes to onAddToMusicStation.
            streamListener.onAddToMusicStation(message);
        }

        @Override
        public void onRemoveFromMusicStation(LiveStreamMessages.SCLiveStreamRemoveFromMusicStation message) {
            streamListener.onRemoveFromMusicStation(message);
        }

        @Override
        public void onLiveWatchingList(LiveStreamMessages.SCLiveWatchingList message) {
            streamListener.onLiveWatchingList(message);
        }

        @Override
        public void onSuspectedViolation(LiveStreamMessages.SCSuspectedViolation message) {
            streamListener.onSuspectedViolation(message);
        }

        @Override
        public void onVoipSignal(LiveStreamMessages.SCVoipSignal message) {
            streamListener.onVoipSignal(message);
        }

        @Override
        public void onWishListClosed(LiveStreamMessages.SCWishListClosed message) {
            streamListener.onWishListClosed(message);
        }

        @Override
        public void onWishListOpened(LiveStreamMessages.SCWishListOpened message) {
            streamListener.onWishListOpened(message);
        }
    }
}
