/*
 * Sends the enter-room request on the client's current connection and arms a ten-second check for
 * its acknowledgement. run() fills a CSEnterRoom from the config, resets the last error code,
 * stamps the send under key 200, binds EnterRoomAckHandler to key 300 and writes the message
 * through SendMessageTask. The scheduler later runs checkEnterRoomTimeout, which posts
 * EnterRoomTimeOutException to the error listener when no newer ack stamp exists.
 */
package livestream.operation;

import android.os.SystemClock;

import com.kuaishou.livestream.message.nano.LiveStreamMessages;
import com.velbeno.livestream.longconnection.ErrorListener;
import com.velbeno.livestream.longconnection.LongConnection;
import com.velbeno.livestream.longconnection.Logger;
import com.velbeno.livestream.longconnection.exception.EnterRoomTimeOutException;

import app.proto.ProtoMessages;
import codec.MessageBuilder;
import transport.Connection;
import handler.EnterRoomAckHandler;
import handler.HeartbeatHandler;

public class EnterRoomTask implements Runnable {
    private final LongConnection client;
    public EnterRoomTask(LongConnection operator) {
        client = operator;
    }

    /**
     * Stays silent when nothing was stamped under 200, when HeartbeatHandler.isFatalError accepts
     * the last error code, when the ack stamp under 300 is strictly newer, or when under 10000 ms
     * have passed; e.g. a send stamped at 50000 and checked at 60000 with no ack gives 10000,
     * which is not under the limit, so the error is posted.
     */
    void checkEnterRoomTimeout() {
        Long enterRoomTimestamp= client.getTimestamp(200);
        Long enterRoomAckTimestamp = client.getAckTimestamp(300);
        if (enterRoomTimestamp == null)
            return;
        if (HeartbeatHandler.isFatalError(client.getLastErrorCode()))
            return;
        if (enterRoomAckTimestamp != null && enterRoomAckTimestamp > enterRoomTimestamp) {
            return;
        }
        // Compare elapsed real time instead of current time
        if (SystemClock.elapsedRealtime() - enterRoomTimestamp < 10 * 1000) {
            return;
        }
        client.mainHandler().post(new Runnable() {
            @Override
            public void run() {
                ErrorListener listener = client.getErrorListener();
                if (listener != null) {
                    listener.onError(new EnterRoomTimeOutException());
                }
            }
        });
    }

    @Override
    public void run() {
        // With no connection nothing is sent and no timeout check is armed.
        final Connection connection = client.getConnection();
        if (connection == null)
            return;

        LiveStreamMessages.CSEnterRoom msg = new LiveStreamMessages.CSEnterRoom();
        msg.token = client.getConfig().token();
        msg.clientId = client.getConfig().clientId();
        msg.deviceId = client.getConfig().deviceId();
        msg.isAuthor = client.getConfig().isAuthor();
        msg.isCustodian = client.getConfig().isCustodian();
        msg.reconnectCount = client.getConfig().reconnectCount();
        msg.lastErrorCode = client.getConfig().lastErrorCode();
        msg.locale = client.getConfig().locale();
        msg.location = client.getConfig().location();
        msg.operator = client.getConfig().operator();
        msg.liveStreamId = client.getConfig().liveStreamId();
        msg.firstEnter = client.getConfig().firstEnter();
        msg.appVer = client.getConfig().appVer();
        msg.expTag = client.getConfig().expTag();
        msg.attach = client.getConfig().attach();
        msg.appType = client.getConfig().appType();
        msg.sourceType = client.getConfig().sourceType();
        msg.broadcastGiftToken = client.getConfig().broadcastGiftToken();
        msg.redPackId = client.getConfig().redPackId();
        msg.serviceToken = client.getConfig().serviceToken();
        msg.kpf = client.getConfig().kpf();
        msg.kpn = client.getConfig().kpn();
        // A null or non-numeric authorId leaves the field as the new message had it, and the
        // request is still sent.
        try {
            msg.authorId = Long.parseLong(client.getConfig().authorId());
        } catch (Exception ignored) {
        }

        Logger.log("EnterRoomOperation", msg.toString());

        // Cleared before sending so the timeout check weighs only error codes recorded after this
        // attempt.
        client.setLastErrorCode(0);

        ProtoMessages.MediaEvent message = MessageBuilder.build(msg, 200);
        client.setTimestamp(200, SystemClock.elapsedRealtime());
        // Bound before the write so an ack that arrives quickly already has its handler.
        connection.getChannel().getDispatcher().register(300, new EnterRoomAckHandler(client));
        new SendMessageTask(client, message).run();

        // Schedules the enter room timeout.
        client.getScheduler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkEnterRoomTimeout();
            }
        }, 10 * 1000L);
    }
}
