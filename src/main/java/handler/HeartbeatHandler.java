/*
 * Answers the server's heartbeat reply: the receive time is stamped on the connection at once, on
 * the calling thread, and the listener calls are posted to the main handler, where they run in
 * order with the server timestamp first and the heartbeat notice second.
 */
package handler;

import android.os.SystemClock;

import com.velbeno.livestream.longconnection.LiveMessageListener;
import com.velbeno.livestream.longconnection.LongConnection;

import app.proto.ProtoMessages;

/**
 * Handles the heartbeat reply (type 103, the server's time): records when it came and tells the
 * listener the server time and the heartbeat.
 */
public class HeartbeatHandler extends MessageHandler<ProtoMessages.TimestampMessage> {
    public HeartbeatHandler(LongConnection client) {
        super(client);
    }

    /**
     * Any recorded error code (a server close code, or 1051 for a dropped channel) has already
     * ended the attempt, so nothing further (e.g. an enter-room timeout) is reported for it.
     */
    public static boolean isFatalError(int code) {
        // Zero is the only value that means no error was recorded.
        return code != 0;
    }

    @Override
    public void handle(final ProtoMessages.TimestampMessage message) {
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so
        // differences between two stamps stay valid.
        client.setAckTimestamp(LongConnection.TYPE_HEARTBEAT, SystemClock.elapsedRealtime());
        client.mainHandler().post(() -> {
            // Read when the runnable runs, not when it is posted, so a listener removed in between
            // receives nothing.
            LiveMessageListener listener = client.getLiveListener();
            if (listener != null) {
                listener.onTimestamp(message.timestamp);
                listener.onHeartbeat();
            }
        });
    }
}
