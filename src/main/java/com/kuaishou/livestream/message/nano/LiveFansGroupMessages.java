package com.kuaishou.livestream.message.nano;

/** The live room's fans-group protobuf-nano messages. */
public interface LiveFansGroupMessages {
    /** 595 */
    final class SCLiveFansGroupStatusChanged extends LiveStreamMessages.FieldlessMessage {}
}
