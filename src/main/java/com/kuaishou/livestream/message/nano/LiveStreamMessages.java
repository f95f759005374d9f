/*
 * Encodes and decodes the live room's messages on protobuf's wire format by hand. Each mergeFrom
 * loops on readTag and switches on the tag, which is field number × 8 + wire type. Each writeTo
 * emits only fields that differ from the defaults clear() sets, and computeSerializedSize must
 * count exactly those same fields. Decoding merges into the current object, so parse into a fresh
 * or cleared instance. Fields read past are not kept, so re-encoding a decoded message drops them.
 */
package com.kuaishou.livestream.message.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The live room's protobuf-nano messages: the enter-room request the client sends (type 200) and
 * the server's close (105) and the pushes it dispatches (types 300-595). The pushes carry no field the app reads, so
 * they are read as fieldless messages (unknown fields are skipped).
 */
public interface LiveStreamMessages {

    /** A message with no known fields: reading skips every field, writing writes nothing. */
    abstract class FieldlessMessage extends MessageNano {
        /**
         * readTag returns 0 at the end of input, and parseUnknownField returns false on an
         * end-group tag; either one ends the loop. For example, bytes 08 01 are tag 8 (field 1,
         * varint), whose value is skipped, then tag 0. writeTo and computeSerializedSize stay as
         * MessageNano's, so any such message re-encodes to zero bytes.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /** Enter-room request (type 200). */
    final class CSEnterRoom extends MessageNano {
        /**
         * Each field's protobuf number equals its place in this list, from token 1 through
         * authorId 23. The tags in mergeFrom, the numbers in writeTo and STRING_FIELDS all follow
         * that numbering.
         */
        public String token;
        public int clientId;
        public String deviceId;
        public boolean isAuthor;
        public boolean isCustodian;
        public int reconnectCount;
        public int lastErrorCode;
        public String locale;
        public String location;
        public String operator;
        public String liveStreamId;
        public boolean firstEnter;
        public String appVer;
        public String expTag;
        public String attach;
        public int appType;
        public int sourceType;
        public String broadcastGiftToken;
        public String redPackId;
        public String serviceToken;
        public String kpf;
        public String kpn;
        /**
         * Sent as int64: tag 184 is 23 × 8 + 0, a varint, so any long fits.
         */
        public long authorId;

        /**
         * Starts from clear(), so string fields begin as "" rather than null. writeTo and
         * computeSerializedSize call isEmpty on them and need them non-null.
         */
        public CSEnterRoom() {
            clear();
        }

        public CSEnterRoom clear() {
            // The chained assignments here and on the next line put "" in all fourteen string
            // fields that strings() returns.
            token = deviceId = locale = location = operator = liveStreamId = appVer = expTag = attach = "";
            broadcastGiftToken = redPackId = serviceToken = kpf = kpn = "";
            clientId = reconnectCount = lastErrorCode = appType = sourceType = 0;
            isAuthor = isCustodian = firstEnter = false;
            authorId = 0L;
            // -1 marks the cached size as unknown, so getCachedSize computes it again after a
            // clear.
            cachedSize = -1;
            return this;
        }

        /**
         * Merges: fields absent from the input keep their current values. A field number that
         * appears twice is overwritten, so the last value read wins.
         */
        @Override
        public CSEnterRoom mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    // Tag 10 is field 1 with wire type 2, length-delimited. Every string case here
                    // is field × 8 + 2, and every number or bool case is field × 8 + 0.
                    case 10: token = input.readString(); break;
                    case 16: clientId = input.readInt32(); break;
                    case 26: deviceId = input.readString(); break;
                    // readBool reads a varint and treats any nonzero value as true.
                    case 32: isAuthor = input.readBool(); break;
                    case 40: isCustodian = input.readBool(); break;
                    case 48: reconnectCount = input.readInt32(); break;
                    case 56: lastErrorCode = input.readInt32(); break;
                    case 66: locale = input.readString(); break;
                    case 74: location = input.readString(); break;
                    case 82: operator = input.readString(); break;
                    case 90: liveStreamId = input.readString(); break;
                    case 96: firstEnter = input.readBool(); break;
                    case 106: appVer = input.readString(); break;
                    case 114: expTag = input.readString(); break;
                    case 122: attach = input.readString(); break;
                    // From field 16 on, tags exceed 127 and take two varint bytes; for example,
                    // 128 is sent as 80 01.
                    case 128: appType = input.readInt32(); break;
                    case 136: sourceType = input.readInt32(); break;
                    case 146: broadcastGiftToken = input.readString(); break;
                    case 154: redPackId = input.readString(); break;
                    case 162: serviceToken = input.readString(); break;
                    case 170: kpf = input.readString(); break;
                    case 178: kpn = input.readString(); break;
                    case 184: authorId = input.readInt64(); break;
                    // A known field number sent with another wire type has a different tag and
                    // also lands here. For example, field 2 sent length-delimited is tag 18, not
                    // 16, and is skipped. An end-group tag makes parseUnknownField return false
                    // and ends the read.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Writes strings first and numbers after, not in field-number order. Protobuf readers
         * accept fields in any order, as mergeFrom above does.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            String[] strings = strings();
            for (int i = 0; i < strings.length; i++) {
                // Empty strings are left out, as are zero numbers and false flags below. A
                // default-valued field therefore costs no bytes and reads back as the clear()
                // default.
                if (!strings[i].isEmpty()) {
                    output.writeString(STRING_FIELDS[i], strings[i]);
                }
            }
            if (clientId != 0) output.writeInt32(2, clientId);
            if (isAuthor) output.writeBool(4, true);
            if (isCustodian) output.writeBool(5, true);
            if (reconnectCount != 0) output.writeInt32(6, reconnectCount);
            // A negative int32, such as lastErrorCode -1, is sign-extended and written as a
            // 10-byte varint; computeInt32Size counts the same 10 bytes.
            if (lastErrorCode != 0) output.writeInt32(7, lastErrorCode);
            if (firstEnter) output.writeBool(12, true);
            if (appType != 0) output.writeInt32(16, appType);
            if (sourceType != 0) output.writeInt32(17, sourceType);
            if (authorId != 0L) output.writeInt64(23, authorId);
            // MessageNano's own writeTo writes nothing, so the output is only the fields above.
            super.writeTo(output);
        }

        /**
         * Must test exactly the conditions writeTo tests. toByteArray sizes its buffer from this
         * count, and if writeTo emits a different number of bytes, serialisation fails. For
         * example, token "abc" alone counts 1 tag byte + 1 length byte + 3 = 5.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            String[] strings = strings();
            for (int i = 0; i < strings.length; i++) {
                if (!strings[i].isEmpty()) {
                    size += CodedOutputByteBufferNano.computeStringSize(STRING_FIELDS[i], strings[i]);
                }
            }
            if (clientId != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, clientId);
            if (isAuthor) size += CodedOutputByteBufferNano.computeBoolSize(4, true);
            if (isCustodian) size += CodedOutputByteBufferNano.computeBoolSize(5, true);
            if (reconnectCount != 0) size += CodedOutputByteBufferNano.computeInt32Size(6, reconnectCount);
            if (lastErrorCode != 0) size += CodedOutputByteBufferNano.computeInt32Size(7, lastErrorCode);
            if (firstEnter) size += CodedOutputByteBufferNano.computeBoolSize(12, true);
            if (appType != 0) size += CodedOutputByteBufferNano.computeInt32Size(16, appType);
            if (sourceType != 0) size += CodedOutputByteBufferNano.computeInt32Size(17, sourceType);
            if (authorId != 0L) size += CodedOutputByteBufferNano.computeInt64Size(23, authorId);
            return size;
        }

        /**
         * STRING_FIELDS[i] is the field number of strings()[i], so the two arrays must keep the
         * same length and order. For example, index 9 pairs broadcastGiftToken with 18.
         */
        private static final int[] STRING_FIELDS = {1, 3, 8, 9, 10, 11, 13, 14, 15, 18, 19, 20, 21, 22};

        /**
         * Builds a new array on each call, so writeTo and computeSerializedSize each read the
         * fields' current values.
         */
        private String[] strings() {
            return new String[]{token, deviceId, locale, location, operator, liveStreamId, appVer, expTag, attach,
                    broadcastGiftToken, redPackId, serviceToken, kpf, kpn};
        }
    }

    /** The server's close (type 105): why it ends the connection; errorCode 0 is a plain close. */
    final class SCServerClose extends MessageNano {
        /**
         * Field 1, an int32 varint (tag 8); reason is field 2, a string (tag 18).
         */
        public int errorCode;
        public String reason;

        /**
         * clear() leaves reason as "", which writeTo and computeSerializedSize need because they
         * call isEmpty on it.
         */
        public SCServerClose() {
            clear();
        }

        public SCServerClose clear() {
            errorCode = 0;
            reason = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Follows the same merge rule as CSEnterRoom. For example, bytes 08 05 12 02 6F 6B set
         * errorCode 5 and reason "ok", and a later 08 00 would reset errorCode to 0.
         */
        @Override
        public SCServerClose mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: errorCode = input.readInt32(); break;
                    case 18: reason = input.readString(); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // errorCode 0 and an empty reason are both omitted, so a default close encodes to zero
            // bytes.
            if (errorCode != 0) output.writeInt32(1, errorCode);
            if (!reason.isEmpty()) output.writeString(2, reason);
            super.writeTo(output);
        }

        /**
         * Counts the same two conditions as writeTo. For example, errorCode 5 and reason "ok" give
         * 2 + 4 = 6 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (errorCode != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, errorCode);
            if (!reason.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, reason);
            return size;
        }
    }

    /** 300 */
    final class SCEnterRoomAck extends FieldlessMessage {}
    /** 301 */
    final class SCAuthorPause extends FieldlessMessage {}
    /** 302 */
    final class SCAuthorResume extends FieldlessMessage {}
    /** 303 */
    final class SCAuthorPushTrafficZero extends FieldlessMessage {}
    /** 308 */
    final class SCVoipSignal extends FieldlessMessage {}
    /** 310 */
    final class SCFeedPush extends FieldlessMessage {}
    /** 311 */
    final class SCAssistantStatus extends FieldlessMessage {}
    /** 320 */
    final class SCLiveChatCall extends FieldlessMessage {}
    /** 321 */
    final class SCLiveChatCallAccepted extends FieldlessMessage {}
    /** 322 */
    final class SCLiveChatCallRejected extends FieldlessMessage {}
    /** 323 */
    final class SCLiveChatReady extends FieldlessMessage {}
    /** 324 */
    final class SCLiveChatGuestEndCall extends FieldlessMessage {}
    /** 325 */
    final class SCLiveChatEnded extends FieldlessMessage {}
    /** 326 */
    final class SCRenderingMagicFaceDisable extends FieldlessMessage {}
    /** 327 */
    final class SCRenderingMagicFaceEnable extends FieldlessMessage {}
    /** 330 */
    final class SCCurrentRedPackFeed extends FieldlessMessage {}
    /** 331 */
    final class SCCurrentArrowRedPackFeed extends FieldlessMessage {}
    /** 340 */
    final class SCLiveWatchingList extends FieldlessMessage {}
    /** 355 */
    final class SCSuspectedViolation extends FieldlessMessage {}
    /** 410 */
    final class SCWishListOpened extends FieldlessMessage {}
    /** 411 */
    final class SCWishListClosed extends FieldlessMessage {}
    /** 460 */
    final class SCLiveStreamAddToMusicStation extends FieldlessMessage {}
    /** 461 */
    final class SCLiveStreamRemoveFromMusicStation extends FieldlessMessage {}
    /** 521 */
    final class SCLiveFansTopOpened extends FieldlessMessage {}
    /** 522 */
    final class SCLiveFansTopClosed extends FieldlessMessage {}
    /** 587 */
    final class SCLiveDistrictRankInfo extends FieldlessMessage {}
    /** 588 */
    final class SCLiveDistrictRankClosed extends FieldlessMessage {}
}
