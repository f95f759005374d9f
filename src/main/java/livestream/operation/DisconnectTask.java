/*
 * Tears down the client's current connection: it stops the heartbeat first, then closes that
 * connection's dispatcher and sets the client's connection to null so later tasks see none; with
 * no connection it only stops the heartbeat and logs.
 */
package livestream.operation;

import android.util.Log;

import com.velbeno.livestream.longconnection.LongConnection;

import transport.Connection;

public class DisconnectTask implements Runnable {

    private final LongConnection client;

    public DisconnectTask(LongConnection operator) {
        client = operator;
    }

    @Override
    public void run() {
        Log.d("livestream", "stopHeartbeat");
        client.stopHeartbeat();
        final Connection connection = client.getConnection();
        if (connection != null) {
            connection.getChannel().getDispatcher().close();
            Log.d("livestream", "close connect");
            client.setConnection(null);
        } else {
            Log.d("livestream", "disconnect when client is null");
        }
    }
}
