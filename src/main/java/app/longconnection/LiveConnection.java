/*
 * Declares what the app needs from a live-room connection: message listeners keyed by a message
 * type number and a nano protobuf class, stream, error and server-error listeners, the connect,
 * pause, resume, reconnect and disconnect controls, a release step with isReleased to ask about
 * it, and a ConnectionStats snapshot. The interface itself fixes no order of calls; that is left
 * to implementations.
 */
package app.longconnection;

import com.google.protobuf.nano.MessageNano;
import com.velbeno.livestream.longconnection.ConnectionStats;
import com.velbeno.livestream.longconnection.ErrorListener;
import com.velbeno.livestream.longconnection.MessageListener;
import com.velbeno.livestream.longconnection.ServerErrorListener;
import com.velbeno.livestream.longconnection.StreamListener;

/**
 * A live-room long connection as the app uses it: connect, listen, pause/resume, disconnect.
 */
public interface LiveConnection {
    void connect();

    <T extends MessageNano> void registerMessageListener(int messageType, Class<T> messageClass, MessageListener<T> listener);

    void addExceptionListener(ErrorListener listener);

    void addStreamListener(StreamListener listener);

    void addServerErrorListener(ServerErrorListener listener);

    <T extends MessageNano> void unregisterMessageListener(MessageListener<T> listener);

    void removeStreamListener(StreamListener listener);

    void removeServerErrorListener(ServerErrorListener listener);

    boolean isReleased();

    void release();

    void reconnect();

    void pause();

    void resume();

    ConnectionStats getConnectionStats();

    void disconnect();
}
