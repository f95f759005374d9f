/*
 * Writes one prebuilt MediaEvent to the client's current Netty channel and logs it, or only logs
 * it when the client has no connection; nothing is queued or retried.
 */
package livestream.operation;

import app.proto.ProtoMessages;

import com.velbeno.livestream.longconnection.LongConnection;
import com.velbeno.livestream.longconnection.Logger;

import transport.Connection;

public class SendMessageTask implements Runnable {
    private final LongConnection client;
    private final ProtoMessages.MediaEvent message;

    public SendMessageTask(LongConnection operator, ProtoMessages.MediaEvent message) {
        client = operator;
        this.message = message;
    }

    @Override
    public void run() {
        // The local shadows the field and is read once, so the null check and the write use the
        // same Connection.
        final Connection client = this.client.getConnection();
        if (client != null) {
            client.getNettyChannel().writeAndFlush(message);
            Logger.log("livestream", "SendMessageOperation", "message", message);
        } else {
            Logger.log("livestream", "SendMessageOperationOnClientNull", "message", message);
        }
    }
}
