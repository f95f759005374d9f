/*
 * Wraps a single long-connection client and fans its callbacks out to sets of listeners registered
 * on this manager. The constructor builds the client and hands it four inner dispatchers for
 * stream events, exceptions, connection events and server errors, plus one dispatcher for action
 * signals. Each dispatcher loops over its own listener set, and several first write an error code,
 * a stats snapshot or a timing mark into the client's stats tracker. Most stream and server-error
 * deliveries are skipped once the client reports itself released. Lifecycle calls such as connect,
 * pause, resume, reconnect, disconnect and release are forwarded to the client unchanged.
 */
package app.longconnection;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.livestream.message.nano.LiveFansGroupMessages;
import com.kuaishou.livestream.message.nano.LiveStreamMessages;
import com.kuaishou.livestream.message.nano.SCActionSignal;
import com.velbeno.livestream.longconnection.ConnectionStats;
import com.velbeno.livestream.longconnection.ConnectionListener;
import com.velbeno.livestream.longconnection.ErrorListener;
import com.velbeno.livestream.longconnection.LiveLongConnectionServerException;
import com.velbeno.livestream.longconnection.MessageListener;
import com.velbeno.livestream.longconnection.ServerErrorListener;
import com.velbeno.livestream.longconnection.StreamListener;
import com.velbeno.livestream.longconnection.exception.ChannelException;
import com.velbeno.livestream.longconnection.exception.ClientException;
import com.velbeno.livestream.longconnection.exception.ConnectionException;

import io.reactivex.annotations.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import messaging.MessageRequest;

public class LiveConnectionManager implements LiveConnection {
    /**
     * Assigned once, in initConnection during construction, and every lifecycle and stats method
     * calls it directly. Only registerMessageListener checks it for null first.
     */
    private LongConnectionClient connection;
    /**
     * A copy-on-write set: actionSignalDispatcher iterates over a snapshot, so a listener that
     * adds or removes action-signal listeners while a signal is being delivered does not disturb
     * the loop in progress.
     */
    private final Set<MessageListener<SCActionSignal>> actionSignalListeners = new CopyOnWriteArraySet<>();
    /**
     * Plain HashSet iterated by ConnectionEventDispatcher, so listeners are called in no defined
     * order and the set must not be changed while a dispatch is running.
     */
    private final Set<ConnectionListener> connectionListeners = new HashSet<>();
    /**
     * Filled and emptied through addServerErrorListener and removeServerErrorListener, and read by
     * ServerErrorDispatcher. Being a set, adding the same listener twice keeps one entry, so it is
     * called once per error.
     */
    private final Set<ServerErrorListener> serverErrorListeners = new HashSet<>();
    /**
     * Only addExceptionListener writes here and ExceptionDispatcher reads it. Duplicate adds
     * collapse to one entry.
     */
    private final Set<ErrorListener> errorListeners = new HashSet<>();
    /**
     * Backed by a ConcurrentHashMap, so its iterators are weakly consistent. Stream listeners may
     * be added or removed from any thread while an event is being dispatched without an exception,
     * but a listener added mid-dispatch may or may not receive that event.
     */
    private final Set<StreamListener> streamListeners = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Keyed by the listener object, so there is one Registration per listener. Registering the
     * same listener for type A and then type B leaves only the B entry here, while the client
     * receives both registrations.
     */
    private final Map<MessageListener, MessageRequest.Registration> messageRequests = new HashMap<>();
    /**
     * The single listener that the client holds for action signals. Each signal it receives is
     * passed on to every listener in actionSignalListeners, in that set's iteration order.
     */
    private MessageListener<SCActionSignal> actionSignalDispatcher = new MessageListener<SCActionSignal>() {
        @Override
        public void onMessage(SCActionSignal message) {
            if (actionSignalListeners != null && !actionSignalListeners.isEmpty()) {
                for (Iterator<MessageListener<SCActionSignal>> iterator = actionSignalListeners.iterator();
                     iterator.hasNext(); ) {
                    MessageListener<SCActionSignal> listener = iterator.next();
                    listener.onMessage(message);
                }
            }
        }
    };

    /**
     * Only builds and wires the client. No connection is opened until connect() is called.
     */
    public LiveConnectionManager(ConnectionOptions options) {
        initConnection(options);
    }

    /**
     * The four dispatchers are passed in the order the client's constructor expects: stream,
     * exception, connection-event, server-error. The action-signal dispatcher is registered after
     * the client exists, because it goes through the client's own registerMessageListener.
     */
    private void initConnection(ConnectionOptions options) {
        connection = new LongConnectionClient(options, new StreamMessageDispatcher(), new ExceptionDispatcher(),
                new ConnectionEventDispatcher(),
                new ServerErrorDispatcher());

        // 510 is the message type of SCActionSignal
        connection.registerMessageListener(510, SCActionSignal.class, actionSignalDispatcher);
    }

    /**
     * Passes null for the server-error, connection and exception callbacks, so the client stops
     * calling those dispatchers. The casts fix which parameter type each null is passed as.
     */
    private void clearListeners() {
        connection.setServerErrorListener((ServerErrorListener) null);
        connection.setConnectionListener((ConnectionListener) null);
        connection.setExceptionListener((ErrorListener) null);
        connection.setServerErrorListener((ServerErrorListener) null);
    }

    @Override
    public void connect() {
        connection.connect();
    }

    @Override
    public <T extends MessageNano> void registerMessageListener(int messageType, Class<T> messageClass, MessageListener<T> listener) {
        if (listener == null) {
            return;
        }

        messageRequests.put(listener,
                new MessageRequest.Registration<>(messageType, messageClass, listener));
        LongConnectionClient connection = this.connection;
        if (connection != null) {
            connection.registerMessageListener(messageType, messageClass, listener);
        }
    }

    @Override
    public void addExceptionListener(ErrorListener listener) {
        if (listener == null) {
            return;
        }
        errorListeners.add(listener);
    }

    @Override
    public void addStreamListener(StreamListener listener) {
        if (listener == null) {
            return;
        }
        streamListeners.add(listener);
    }

    @Override
    public void addServerErrorListener(ServerErrorListener listener) {
        if (listener == null) {
            return;
        }

        serverErrorListeners.add(listener);
    }

    @Override
    public <T extends MessageNano> void unregisterMessageListener(MessageListener<T> listener) {
        if (listener == null) {
            return;
        }
        // Removes the bookkeeping entry kept in messageRequests and the client's registrations of
        // this listener, so it hears no further messages.
        messageRequests.remove(listener);
        connection.unregisterMessageListener(listener);
    }

    @Override
    public void removeStreamListener(StreamListener listener) {
        if (listener == null) {
            return;
        }
        streamListeners.remove(listener);
    }

    @Override
    public void removeServerErrorListener(ServerErrorListener listener) {
        if (listener == null) {
            return;
        }
        serverErrorListeners.remove(listener);
    }

    @Override
    public boolean isReleased() {
        return connection.isReleased();
    }

    @Override
    public void release() {
        connection.release();
        clearListeners();
    }

    @Override
    public void reconnect() {
        connection.reconnect();
    }

    @Override
    public void pause() {
        connection.pause();
    }

    @Override
    public void resume() {
        connection.resume();
    }

    /**
     * Marked nullable, so callers must handle a null stats object from the client.
     */
    @Nullable
    @Override
    public ConnectionStats getConnectionStats() {
        return connection.getConnectionStats();
    }

    @Override
    public void disconnect() {
        connection.disconnect();
    }

    /**
     * Receives every stream event from the client. Each callback except onConnectStart checks
     * isReleased() once, before its loop, then calls the same method on each stream listener. A
     * release that happens during a loop therefore does not stop that loop. A few callbacks update
     * the stats tracker first, and they do so even after release.
     */
    class StreamMessageDispatcher implements StreamListener {

        @Override
        public void onConnectionRejected() {
            // The code 1051 is written before the released check, so a rejection always becomes
            // the tracker's last error code, even if no listener is told.
            connection.getStatsTracker()
                    .setLastErrorCode(1051);
            // The loop calls listeners one after another on the calling thread. A listener that
            // throws stops delivery to the listeners after it.
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onConnectionRejected();
                }
            }
        }

        @Override
        public void onServerTimestamp(long serverTimestamp) {
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onServerTimestamp(serverTimestamp);
                }
            }
        }

        @Override
        public void onFansGroupStatusChanged(LiveFansGroupMessages.SCLiveFansGroupStatusChanged message) {
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onFansGroupStatusChanged(message);
                }
            }
        }

        @Override
        public void onAssistantStatus(LiveStreamMessages.SCAssistantStatus message) {
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onAssistantStatus(message);
                }
            }
        }

        @Override
        public void onAuthorPause(LiveStreamMessages.SCAuthorPause message) {
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onAuthorPause(message);
                }
            }
        }

        @Override
        public void onAuthorPushTrafficZero(LiveStreamMessages.SCAuthorPushTrafficZero message) {
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onAuthorPushTrafficZero(message);
                }
            }
        }

        @Override
        public void onAuthorResume(LiveStreamMessages.SCAuthorResume message) {
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onAuthorResume(message);
                }
            }
        }

        @Override
        public void onCurrentArrowRedPackFeed(LiveStreamMessages.SCCurrentArrowRedPackFeed message) {
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onCurrentArrowRedPackFeed(message);
                }
            }
        }

        @Override
        public void onCurrentRedPackFeed(LiveStreamMessages.SCCurrentRedPackFeed message) {
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onCurrentRedPackFeed(message);
                }
            }
        }

        @Override
        public void onEnterRoomAck(LiveStreamMessages.SCEnterRoomAck message) {
            // A successful room entry snapshots the current connection stats into the tracker and
            // resets the last error code to 0. So a prior 1051 from onConnectionRejected, or a
            // server error code, is cleared once entry is acknowledged.
            connection.getStatsTracker()
                    .setConnectionStats(connection.getConnectionStats());
            connection.getStatsTracker().setLastErrorCode(0);
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onEnterRoomAck(message);
                }
            }
        }

        @Override
        public void onFeedPush(LiveStreamMessages.SCFeedPush message) {
            // Each feed push refreshes the stats snapshot and calls onFeedReceived on the tracker
            // before listeners run, again regardless of release.
            connection.getStatsTracker()
                    .setConnectionStats(connection.getConnectionStats());
            connection.getStatsTracker().onFeedReceived();
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onFeedPush(message);
                }
            }
        }

        @Override
        public void onLiveChatCall(LiveStreamMessages.SCLiveChatCall message) {
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onLiveChatCall(message);
                }
            }
        }

        @Override
        public void onLiveChatCallAccepted(LiveStreamMessages.SCLiveChatCallAccepted message) {
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onLiveChatCallAccepted(message);
                }
            }
        }

        @Override
        public void onLiveChatCallRejected(LiveStreamMessages.SCLiveChatCallRejected message) {
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onLiveChatCallRejected(message);
                }
            }
        }

        @Override
        public void onLiveChatGuestEndCall(LiveStreamMessages.SCLiveChatGuestEndCall message) {
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onLiveChatGuestEndCall(message);
                }
            }
        }

        @Override
        public void onLiveChatReady(LiveStreamMessages.SCLiveChatReady message) {
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onLiveChatReady(message);
                }
            }
        }

        @Override
        public void onLiveDistrictRankClosed(LiveStreamMessages.SCLiveDistrictRankClosed message) {
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onLiveDistrictRankClosed(message);
                }
            }
        }

        @Override
        public void onLiveDistrictRankInfo(LiveStreamMessages.SCLiveDistrictRankInfo message) {
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onLiveDistrictRankInfo(message);
                }
            }
        }

        @Override
        public void onLiveFansTopClosed(LiveStreamMessages.SCLiveFansTopClosed message) {
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onLiveFansTopClosed(message);
                }
            }
        }

        @Override
        public void onLiveFansTopOpened(LiveStreamMessages.SCLiveFansTopOpened message) {
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onLiveFansTopOpened(message);
                }
            }
        }

        @Override
        public void onAddToMusicStation(LiveStreamMessages.SCLiveStreamAddToMusicStation message) {
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onAddToMusicStation(message);
                }
            }
        }

        @Override
        public void onRemoveFromMusicStation(LiveStreamMessages.SCLiveStreamRemoveFromMusicStation message) {
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onRemoveFromMusicStation(message);
                }
            }
        }

        @Override
        public void onLiveWatchingList(LiveStreamMessages.SCLiveWatchingList message) {
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onLiveWatchingList(message);
                }
            }
        }

        @Override
        public void onSuspectedViolation(LiveStreamMessages.SCSuspectedViolation message) {
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onSuspectedViolation(message);
                }
            }
        }

        @Override
        public void onVoipSignal(LiveStreamMessages.SCVoipSignal message) {
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onVoipSignal(message);
                }
            }
        }

        @Override
        public void onWishListClosed(LiveStreamMessages.SCWishListClosed message) {
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onWishListClosed(message);
                }
            }
        }

        @Override
        public void onWishListOpened(LiveStreamMessages.SCWishListOpened message) {
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onWishListOpened(message);
                }
            }
        }

        @Override
        public void onServerConnected(String hostName, long serverTimestamp) {
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onServerConnected(hostName, serverTimestamp);
                }
            }
        }

        @Override
        public void onConnectStart() {
            // Only marks the start of a connect attempt on the stats tracker. Stream listeners are
            // never told about this event.
            connection.getStatsTracker()
                    .markConnectStart();
        }

        @Override
        public void onDisconnected() {
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onDisconnected();
                }
            }
        }

        @Override
        public void onReconnecting() {
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onReconnecting();
                }
            }
        }

        @Override
        public void onHeartbeatTimeout() {
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onHeartbeatTimeout();
                }
            }
        }

        @Override
        public void onEnterRoomTimeout() {
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onEnterRoomTimeout();
                }
            }
        }

        @Override
        public void onConnectionClosed() {
            if (streamListeners != null && !isReleased()) {
                for (Iterator<StreamListener> iterator = streamListeners.iterator(); iterator.hasNext(); ) {
                    StreamListener listeners = iterator.next();
                    listeners.onConnectionClosed();
                }
            }
        }
    }

    /**
     * Forwards user-id events to connectionListeners with no isReleased() gate, so delivery
     * depends only on the client still calling this dispatcher.
     */
    class ConnectionEventDispatcher implements ConnectionListener {

        @Override
        public void onUserIdUpdated(long userId) {
            // Iterates a plain HashSet, so a listener must not add to or remove from
            // connectionListeners from inside this callback.
            for (Iterator<ConnectionListener> iterator = connectionListeners.iterator(); iterator.hasNext(); ) {
                ConnectionListener listener = iterator.next();
                listener.onUserIdUpdated(userId);
            }
        }

        @Override
        public void onUserIdChanged(long previousUserId, long userId) {
            for (Iterator<ConnectionListener> iterator = connectionListeners.iterator(); iterator.hasNext(); ) {
                ConnectionListener listener = iterator.next();
                listener.onUserIdChanged(previousUserId, userId);
            }
        }
    }

    /**
     * Forwards every ConnectionException to errorListeners. It does not check isReleased() and
     * does not touch the stats tracker.
     */
    class ExceptionDispatcher implements ErrorListener {

        @Override
        public void onError(ConnectionException exception) {
            for (Iterator<ErrorListener> iterator = errorListeners.iterator(); iterator.hasNext(); ) {
                ErrorListener listener = iterator.next();
                listener.onError(exception);
            }
        }
    }

    /**
     * Every error first records a last error code in the stats tracker, even when released, and
     * then forwards to serverErrorListeners only while not released. A server error stores the
     * code carried by its exception, a channel error stores -1, and a client error stores -2. The
     * tracker therefore shows which of the three kinds came last.
     */
    private class ServerErrorDispatcher implements ServerErrorListener {

        @Override
        public void onServerError(LiveLongConnectionServerException e) {
            connection.getStatsTracker()
                    .setLastErrorCode(e.errorCode);
            if (serverErrorListeners != null && !isReleased()) {
                for (Iterator<ServerErrorListener> iterator = serverErrorListeners.iterator();
                     iterator.hasNext(); ) {
                    // This local variable shadows the serverErrorListeners field, so inside the
                    // loop the name means the single listener being called, not the set.
                    ServerErrorListener serverErrorListeners = iterator.next();
                    serverErrorListeners.onServerError(e);
                }
            }
        }

        @Override
        public void onChannelError(ChannelException e) {
            // The value -1 is written before the released check, so a channel error always
            // replaces the previous last error code.
            connection.getStatsTracker()
                    .setLastErrorCode(-1);
            if (!isReleased()) {
                for (Iterator<ServerErrorListener> iterator = serverErrorListeners.iterator();
                     iterator.hasNext(); ) {
                    ServerErrorListener serverErrorListeners = iterator.next();
                    serverErrorListeners.onChannelError(e);
                }
            }
        }

        @Override
        public void onClientError(ClientException e) {
            // The value -2 marks a client error and, like the others, is stored before the
            // released check.
            connection.getStatsTracker()
                    .setLastErrorCode(-2);
            if (!isReleased()) {
                for (Iterator<ServerErrorListener> iterator = serverErrorListeners.iterator();
                     iterator.hasNext(); ) {
                    ServerErrorListener serverErrorListeners = iterator.next();
                    serverErrorListeners.onClientError(e);
                }
            }
        }
    }
}
