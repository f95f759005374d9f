/*
 * Gives each message handler the connection it acts on and a way to make blank instances of its
 * message type by reflection, so subclasses only implement handle.
 */
package handler;

import com.google.protobuf.nano.MessageNano;
import com.velbeno.livestream.longconnection.LongConnection;

import java.lang.reflect.ParameterizedType;

/**
 * Handles the server messages of one type for a connection. The message class is given, or read
 * from the type argument of the subclass (new MessageHandler&lt;SCFeedPush&gt;(client) {...}).
 */
public abstract class MessageHandler<T extends MessageNano> {
    protected final LongConnection client;
    private final Class<T> messageClass;

    public MessageHandler(LongConnection client) {
        // With no class given, newMessage falls back to reading the subclass's type argument.
        this(client, null);
    }

    public MessageHandler(LongConnection client, Class<T> messageClass) {
        this.client = client;
        this.messageClass = messageClass;
    }

    public abstract void handle(T message);

    /** A new, empty message of the class this handler reads. */
    @SuppressWarnings("unchecked")
    public T newMessage() throws ReflectiveOperationException {
        Class<?> type = messageClass;
        if (type == null) {
            // Works only when the direct superclass is MessageHandler with a concrete class
            // argument. A subclass of a concrete handler such as HeartbeatHandler sees a plain
            // Class here and the cast throws ClassCastException, so pass the class explicitly in
            // that case.
            type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }
        // Every call returns a new instance. The class needs a no-argument constructor reachable
        // from here, otherwise a ReflectiveOperationException goes to the caller.
        return (T) type.getDeclaredConstructor().newInstance();
    }
}
