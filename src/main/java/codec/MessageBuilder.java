/*
 * Frames a protobuf nano message for sending. The caller's type number is copied unchecked into
 * kind, beside the serialized bytes.
 */
package codec;

import com.google.protobuf.nano.MessageNano;

import app.proto.ProtoMessages;

/**
 * Wraps a message into the live socket's frame: a MediaEvent whose kind is the message type and
 * whose payload is the serialized message.
 */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static ProtoMessages.MediaEvent build(MessageNano message, int type) {
        ProtoMessages.MediaEvent event = new ProtoMessages.MediaEvent();
        event.kind = type;
        event.payload = MessageNano.toByteArray(message);
        // Stamped with wall-clock milliseconds when build is called, not when the frame is sent.
        event.timestamp = System.currentTimeMillis();
        return event;
    }
}
