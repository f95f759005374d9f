/*
 * Holds the record that binds a message type number to the class its frames are read as and to the
 * listener that receives them.
 */
package messaging;

import com.google.protobuf.nano.MessageNano;
import com.velbeno.livestream.longconnection.MessageListener;

/**
 * Requests for server messages of one type.
 */
public final class MessageRequest {
    /**
     * Only a holder for Registration; it is never instantiated.
     */
    private MessageRequest() {
    }

    /** A listener for the messages of one type, read as the given class. */
    public static final class Registration<T extends MessageNano> {
        public final int messageType;
        public final Class<T> messageClass;
        /**
         * Shares T with messageClass, so the listener is typed to the class the messages are read
         * as.
         */
        public final MessageListener<T> listener;

        public Registration(int messageType, Class<T> messageClass, MessageListener<T> listener) {
            this.messageType = messageType;
            this.messageClass = messageClass;
            this.listener = listener;
        }
    }
}
