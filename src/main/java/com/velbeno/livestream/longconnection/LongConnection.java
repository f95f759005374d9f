package com.velbeno.livestream.longconnection;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.protobuf.nano.MessageNano;
import com.velbeno.livestream.longconnection.exception.HeartbeatTimeOutException;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import app.proto.ProtoMessages;
import codec.MessageBuilder;
import handler.MessageHandler;
import livestream.operation.DisconnectTask;
import livestream.operation.EnterRoomTask;
import livestream.operation.FeedConnectTask;
import livestream.operation.SendMessageTask;
import messaging.MessageRequest;
import transport.Connection;

/**
 * A long connection to a live room. Its work (connect, enter the room, heartbeats, send,
 * disconnect) runs as tasks, one at a time, on its own RunnablePipeline; listeners are called on
 * the main thread.
 */
public class LongConnection {
    /** Type of the client's heartbeat (a TimestampMessage with the client time); 103 answers it. */
    public static final int TYPE_HEARTBEAT = 1;
    static final long HEARTBEAT_INTERVAL_MS = 20 * 1000L;

    /** Has no members yet: nothing reports connection stats to a listener. */
    public interface StatsListener {
    }

    public volatile LiveMessageListener listener;
    private volatile ErrorListener errorListener;
    private final LiveConfig config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final RunnablePipeline scheduler = new RunnablePipeline();
    private final Map<Integer, Long> timestamps = new ConcurrentHashMap<>();
    private final Map<Integer, Long> ackTimestamps = new ConcurrentHashMap<>();
    private final List<MessageRequest.Registration<?>> registrations = new CopyOnWriteArrayList<>();
    private final ConnectionStats stats = new ConnectionStats();
    private volatile Connection connection;
    private volatile LiveConfig.Bootstraps endpoint;
    private volatile int lastErrorCode;
    private volatile boolean paused;
    private volatile boolean released;

    /** Tells the error listener when the last heartbeat went unanswered, sends one and schedules the next. */
    private final Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            if (connection == null) {
                return;
            }
            Long sent = getTimestamp(TYPE_HEARTBEAT);
            Long answered = getAckTimestamp(TYPE_HEARTBEAT);
            if (sent != null && (answered == null || answered < sent)) {
                mainHandler.post(() -> {
                    ErrorListener current = errorListener;
                    if (current != null) {
                        current.onError(new HeartbeatTimeOutException());
                    }
                });
            }
            ProtoMessages.TimestampMessage beat = new ProtoMessages.TimestampMessage();
            beat.timestamp = System.currentTimeMillis();
            setTimestamp(TYPE_HEARTBEAT, SystemClock.elapsedRealtime());
            new SendMessageTask(LongConnection.this, MessageBuilder.build(beat, TYPE_HEARTBEAT)).run();
            scheduler.postDelayed(this, HEARTBEAT_INTERVAL_MS);
        }
    };

    public LongConnection(LiveConfig config) {
        this.config = config;
        scheduler.start();
    }

    /** Opens the connection to the configured endpoint and enters the room. */
    public void connect() {
        scheduler.post(() -> stats.markStart().increment());
        scheduler.post(new FeedConnectTask(this));
        scheduler.post(() -> {
            Connection current = connection;
            if (current != null) {
                for (MessageRequest.Registration<?> registration : registrations) {
                    attach(current, registration);
                }
            }
        });
        scheduler.post(new EnterRoomTask(this));
    }

    /** Connects again, telling the server how often and with which error it reconnects. */
    public void reconnect() {
        config.reconnectCount(config.reconnectCount() + 1).lastErrorCode(lastErrorCode).firstEnter(false);
        connect();
    }

    /** Stops the heartbeat; the socket stays open. */
    public void pause() {
        scheduler.post(() -> {
            paused = true;
            stopHeartbeat();
            postToListener(LiveMessageListener::onPaused);
        });
    }

    /** Starts the heartbeat again, or connects again when the socket was lost meanwhile. */
    public void resume() {
        scheduler.post(() -> {
            paused = false;
            if (connection == null) {
                connect();
            } else {
                startHeartbeat();
            }
            postToListener(LiveMessageListener::onResumed);
        });
    }

    public void disconnect() {
        scheduler.post(new DisconnectTask(this));
        scheduler.post(stats::markEnd);
    }

    /** Disconnects and ends the task loop; the connection can't be used again. */
    public void release() {
        released = true;
        disconnect();
        scheduler.post(scheduler::stop);
    }

    public boolean isReleased() {
        return released;
    }

    public ConnectionStats getConnectionStats() {
        return stats;
    }

    /** Listens for the server messages of one type, on this and every later socket. */
    public <T extends MessageNano> void registerMessageListener(int type, Class<T> messageClass, MessageListener<T> listener) {
        MessageRequest.Registration<T> registration = new MessageRequest.Registration<>(type, messageClass, listener);
        registrations.add(registration);
        Connection current = connection;
        if (current != null) {
            attach(current, registration);
        }
    }

    /** Stops the messages of every type this listener was registered for. */
    public <T extends MessageNano> void unregisterMessageListener(MessageListener<T> listener) {
        for (MessageRequest.Registration<?> registration : registrations) {
            if (registration.listener == listener) {
                registrations.remove(registration);
            }
        }
    }

    private <T extends MessageNano> void attach(Connection connection, final MessageRequest.Registration<T> registration) {
        connection.getChannel().getDispatcher().register(registration.messageType,
                new MessageHandler<T>(this, registration.messageClass) {
                    @Override
                    public void handle(T message) {
                        mainHandler.post(() -> {
                            if (registrations.contains(registration)) {
                                registration.listener.onMessage(message);
                            }
                        });
                    }
                });
    }

    private void postToListener(final Consumer<LiveMessageListener> call) {
        mainHandler.post(() -> {
            LiveMessageListener current = listener;
            if (current != null) {
                call.accept(current);
            }
        });
    }

    public LiveMessageListener getLiveListener() {
        return listener;
    }

    public ErrorListener getErrorListener() {
        return errorListener;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public Handler mainHandler() {
        return mainHandler;
    }

    /** Sends a heartbeat now and then every 20 s, unless paused. */
    public void startHeartbeat() {
        stopHeartbeat();
        if (!paused) {
            scheduler.postDelayed(heartbeat, 0);
        }
    }

    /** Stops the heartbeat and forgets the last beat, so a later start doesn't wait for its answer. */
    public void stopHeartbeat() {
        scheduler.cancel(heartbeat);
        timestamps.remove(TYPE_HEARTBEAT);
    }

    public Connection getConnection() {
        return connection;
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public LiveConfig getConfig() {
        return config;
    }

    public LiveConfig.Bootstraps getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(LiveConfig.Bootstraps endpoint) {
        this.endpoint = endpoint;
    }

    public int getLastErrorCode() {
        return lastErrorCode;
    }

    public void setLastErrorCode(int code) {
        lastErrorCode = code;
    }

    /** When (elapsedRealtime) a message of this type was last sent, or null. */
    public Long getTimestamp(int type) {
        return timestamps.get(type);
    }

    public void setTimestamp(int type, long time) {
        timestamps.put(type, time);
    }

    /** When (elapsedRealtime) an answer of this type last came, or null. */
    public Long getAckTimestamp(int type) {
        return ackTimestamps.get(type);
    }

    public void setAckTimestamp(int type, long time) {
        ackTimestamps.put(type, time);
    }

    public RunnablePipeline getScheduler() {
        return scheduler;
    }
}
