/*
 * Marks the enter-room ack on the LongConnection and relays the message to its LiveMessageListener
 * on the main thread.
 */
package handler;

import android.os.SystemClock;

import com.kuaishou.livestream.message.nano.LiveStreamMessages;
import com.velbeno.livestream.longconnection.LiveMessageListener;
import com.velbeno.livestream.longconnection.LongConnection;

/**
 * Handles the enter-room ack (type 300): records when it came, which stops the 10 s timeout from
 * firing, and tells the listener.
 */
public class EnterRoomAckHandler extends MessageHandler<LiveStreamMessages.SCEnterRoomAck> {
    public EnterRoomAckHandler(LongConnection client) {
        super(client);
    }

    @Override
    public void handle(final LiveStreamMessages.SCEnterRoomAck message) {
        // Stored on the calling thread before the main-thread post, so the recorded time doesn't
        // wait on the main thread.
        client.setAckTimestamp(300, SystemClock.elapsedRealtime());
        client.mainHandler().post(() -> {
            // Read at delivery time; with no listener set, the ack is only recorded.
            LiveMessageListener listener = client.getLiveListener();
            if (listener != null) {
                listener.onEnterRoomAck(message);
            }
        });
    }
}
