/*
 * Turns a server close into a local shutdown: the error code is stored first, the connection is
 * torn down synchronously on the calling thread, and only then are the listener callbacks posted
 * to the main handler.
 */
package handler;

import com.kuaishou.livestream.message.nano.LiveStreamMessages;
import com.velbeno.livestream.longconnection.ErrorListener;
import com.velbeno.livestream.longconnection.LiveLongConnectionServerException;
import com.velbeno.livestream.longconnection.LiveMessageListener;
import com.velbeno.livestream.longconnection.LongConnection;

import livestream.operation.DisconnectTask;

/**
 * Handles the server's close (type 105, an error code and reason): records the code,
 * drops the connection and tells the listener; a non-zero code also goes to the error listener.
 */
public class ServerCloseHandler extends MessageHandler<LiveStreamMessages.SCServerClose> {
    public ServerCloseHandler(LongConnection client) {
        super(client);
    }

    @Override
    public void handle(final LiveStreamMessages.SCServerClose message) {
        // Stored before the disconnect so anything checking the last error code during or after it
        // sees this close; any non-zero code counts as fatal under HeartbeatHandler.isFatalError.
        client.setLastErrorCode(message.errorCode);
        new DisconnectTask(client).run();
        client.mainHandler().post(() -> {
            LiveMessageListener listener = client.getLiveListener();
            if (listener != null) {
                listener.onClosed();
            }
            ErrorListener errorListener = client.getErrorListener();
            // A zero code is an ordinary close: onClosed still fires but no exception is raised.
            if (message.errorCode != 0 && errorListener != null) {
                errorListener.onError(new LiveLongConnectionServerException(message.errorCode, message.reason));
            }
        });
    }
}
