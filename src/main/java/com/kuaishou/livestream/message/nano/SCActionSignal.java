package com.kuaishou.livestream.message.nano;

/** Action signal pushed by the live room (type 510); read as a fieldless protobuf-nano message. */
public final class SCActionSignal extends LiveStreamMessages.FieldlessMessage {
}
