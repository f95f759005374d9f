/*
 * Routes MediaEvent frames by their kind field to the handlers registered for that kind, in
 * registration order. Each handler gets its own message freshly parsed from the payload, so
 * handlers never share an instance.
 */
package dispatch;

import com.google.protobuf.nano.MessageNano;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.proto.ProtoMessages;
import handler.MessageHandler;
import transport.ClientChannel;

/**
 * Hands each frame received on a channel to the handlers registered for its type, the payload read
 * as the handler's message class. Frames of a type without a handler are dropped.
 */
public class Dispatcher {
    private final Map<Integer, List<MessageHandler>> handlers = new ConcurrentHashMap<>();
    private final ClientChannel channel;

    public Dispatcher(ClientChannel channel) {
        this.channel = channel;
    }

    public void register(int type, MessageHandler handler) {
        // Registering the same handler twice makes it run twice per frame.
        handlers.computeIfAbsent(type, key -> new CopyOnWriteArrayList<>()).add(handler);
    }

    @SuppressWarnings("unchecked")
    public void dispatch(ProtoMessages.MediaEvent event) throws Exception {
        List<MessageHandler> list = handlers.get(event.kind);
        if (list == null) {
            return;
        }
        for (MessageHandler handler : list) {
            // A parse failure or handler exception leaves dispatch and skips the remaining
            // handlers for that frame.
            handler.handle(MessageNano.mergeFrom(handler.newMessage(), event.payload));
        }
    }

    /** Drops every handler and closes the channel. */
    public void close() {
        // Handlers go first, so any frame dispatched afterwards finds no list and is dropped.
        handlers.clear();
        channel.close();
    }
}
