/*
 * Defines the binary wire format of several protobuf messages, each a nested MessageNano class
 * whose fields hold plain values. Every class follows the same cycle: the constructor calls
 * clear() to set proto3 defaults, parseFrom builds a fresh instance and feeds the bytes to
 * mergeFrom, and writeTo and computeSerializedSize walk the fields in the same order and with the
 * same non-default tests. A field at its default (0, 0L, false, empty string or zero-length byte
 * array) is never written, so a freshly cleared message serializes to zero bytes. Decoding matches
 * full tag values, so a field sent with an unexpected wire type is skipped as unknown.
 */
package app.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

// 显式协议消息类。
/**
 * 显式 protobuf 消息定义集合。
 */
public interface ProtoMessages {
    // 状态名称消息。
    /**
     * 状态名称消息。
     */
    final class StatusMessage extends MessageNano {
        /**
         * Field numbers are 1 to 4 in declaration order; code is an int32 enum that mergeFrom only
         * changes for whitelisted values.
         */
        public String name;
        public int code;
        public String label;
        public String description;

        /**
         * Running clear() here is what makes every String field non-null, which writeTo and
         * computeSerializedSize rely on when they call equals("").
         */
        public StatusMessage() {
            clear();
        }

        /**
         * Starts from a cleared instance, so any field absent from data keeps its default instead
         * of a leftover value.
         */
        public static StatusMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StatusMessage(), data);
        }

        /**
         * cachedSize is reset to -1 so the next size query recomputes it rather than returning a
         * size measured before the fields changed.
         */
        public StatusMessage clear() {
            name = "";
            code = 0;
            label = "";
            description = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Reads tags until the input ends, so calling this on an already filled message merges
         * into it: fields missing from the input keep their current values, and for a repeated
         * scalar field the last occurrence wins.
         */
        @Override
        public StatusMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // readTag returns 0 at the end of the input, which ends the loop normally.
                if (tag == 0) {
                    break;
                }
                // Each case is a full tag, field number shifted left by three plus the wire type:
                // 10 is field 1 length-delimited, 16 is field 2 varint, 26 and 34 are fields 3 and
                // 4 length-delimited.
                switch (tag) {
                    case 10:
                        name = input.readString();
                        break;
                    case 16:
                        // The value is read first so its bytes are consumed even when it is then
                        // rejected; skipping the read would leave the stream misaligned on the
                        // next tag.
                        int raw = input.readInt32();
                        // 枚举字段只接受已知值，未知值直接忽略。
                        if (raw == 0 || raw == 1 || raw == 2 || raw == 3
                                || raw == 6 || raw == 13 || raw == 8 || raw == 9
                                || raw == 22 || raw == 23) {
                            // A rejected value leaves code unchanged, so input carrying 5 keeps
                            // the earlier code (0 on a fresh message), while 22 is stored.
                            code = raw;
                        }
                        break;
                    case 26:
                        label = input.readString();
                        break;
                    case 34:
                        description = input.readString();
                        break;
                    default:
                        // Unknown tags are skipped, not kept, so they are lost on
                        // re-serialization; if the helper reports that the tag cannot be skipped,
                        // decoding stops and returns what was read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A string of "ab" costs four bytes here: one tag byte (10), one length byte and two
            // content bytes; an empty name costs nothing.
            if (!name.equals("")) {
                output.writeString(1, name);
            }
            // Negative codes would be written as ten-byte int32 varints, but mergeFrom never
            // accepts a negative code, so decoded messages never hit that case.
            if (code != 0) {
                output.writeInt32(2, code);
            }
            if (!label.equals("")) {
                output.writeString(3, label);
            }
            if (!description.equals("")) {
                output.writeString(4, description);
            }
            // Base-class output follows the declared fields so the byte order matches the field
            // order used in computeSerializedSize.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base-class size and adds exactly the fields writeTo emits, under
            // identical conditions; if the two ever disagree, the cached size and the written
            // bytes will not match.
            int size = super.computeSerializedSize();
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, name);
            }
            if (code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, code);
            }
            if (!label.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, label);
            }
            if (!description.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, description);
            }
            return size;
        }
    }

    // 单字符串消息。
    /**
     * 单字符串消息。
     */
    final class TextValue extends MessageNano {
        /**
         * Only field 1, length-delimited (tag 10); TextHolder below uses the identical layout, so
         * bytes from one parse into the other.
         */
        public String value;

        public TextValue() {
            clear();
        }

        public static TextValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TextValue(), data);
        }

        public TextValue clear() {
            value = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public TextValue mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                // Same loop shape as in StatusMessage, written as an if chain because only one tag
                // is known.
                if (tag == 10) {
                    value = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty value writes nothing, so a TextValue holding "" and a cleared one produce
            // the same zero-length bytes.
            if (!value.equals("")) {
                output.writeString(1, value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!value.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, value);
            }
            return size;
        }
    }

    // 单字符串请求。
    /**
     * 单字符串请求。
     */
    final class TextHolder extends MessageNano {
        /**
         * Same single-string layout as TextValue: field 1, tag 10.
         */
        public String value;

        public TextHolder() {
            clear();
        }

        public static TextHolder parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TextHolder(), data);
        }

        public TextHolder clear() {
            value = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public TextHolder mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                if (tag == 10) {
                    value = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!value.equals("")) {
                output.writeString(1, value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!value.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, value);
            }
            return size;
        }
    }

    // 统计值消息。
    /**
     * 统计值消息。
     */
    final class CountMessage extends MessageNano {
        /**
         * Decoded from and written as uint32 in a Java int, so a wire value of 2^31 or more
         * appears here as a negative number and is written back with the same bits.
         */
        public int count;

        public CountMessage() {
            clear();
        }

        public static CountMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CountMessage(), data);
        }

        public CountMessage clear() {
            count = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public CountMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                if (tag == 8) {
                    // Tag 8 is field 1 as a varint.
                    count = input.readUInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (count != 0) {
                // A count of 300 takes three bytes: tag byte 8 plus the two-byte varint for 300; a
                // count of 0 takes none.
                output.writeUInt32(1, count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (count != 0) {
                // computeUInt32Size treats the int as unsigned, so a negative count is sized as a
                // five-byte varint, matching what writeUInt32 emits.
                size += CodedOutputByteBufferNano.computeUInt32Size(1, count);
            }
            return size;
        }
    }

    // 统计标签消息。
    /**
     * 统计标签消息。
     */
    final class CountLabel extends MessageNano {
        /**
         * Field 1 is a uint32 varint and field 2 a string.
         */
        public int count;
        public String label;

        public CountLabel() {
            clear();
        }

        public static CountLabel parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CountLabel(), data);
        }

        public CountLabel clear() {
            count = 0;
            label = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public CountLabel mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                // Tag 8 is field 1 varint; tag 18 is field 2 length-delimited.
                switch (tag) {
                    case 8:
                        count = input.readUInt32();
                        break;
                    case 18:
                        label = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (count != 0) {
                output.writeUInt32(1, count);
            }
            if (!label.equals("")) {
                output.writeString(2, label);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (count != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, count);
            }
            if (!label.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, label);
            }
            return size;
        }
    }

    // 时间戳消息。
    /**
     * 时间戳消息。
     */
    final class TimestampMessage extends MessageNano {
        /**
         * Stored as uint64 in a Java long, so values of 2^63 or more read back as negative; no
         * unit is applied here.
         */
        public long timestamp;

        public TimestampMessage() {
            clear();
        }

        public static TimestampMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TimestampMessage(), data);
        }

        public TimestampMessage clear() {
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public TimestampMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                if (tag == 8) {
                    // The last tag-8 value in the input wins if it repeats.
                    timestamp = input.readUInt64();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (timestamp != 0L) {
                // Zero means unset and is omitted, so a real timestamp of 0 cannot be told apart
                // from a missing one.
                output.writeUInt64(1, timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, timestamp);
            }
            return size;
        }
    }

    /**
     * 时间范围消息。
     */
    final class RangeMessage extends MessageNano {
        /**
         * Both ends are uint64 varints: start is field 1 (tag 8), end is field 2 (tag 16); either
         * can be omitted independently when 0.
         */
        public long start;
        public long end;

        public RangeMessage() {
            clear();
        }

        public static RangeMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RangeMessage(), data);
        }

        public RangeMessage clear() {
            start = 0L;
            end = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public RangeMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                // Parsing bytes that hold only tag 16 leaves start at 0 and sets only end.
                switch (tag) {
                    case 8:
                        start = input.readUInt64();
                        break;
                    case 16:
                        end = input.readUInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (start != 0L) {
                output.writeUInt64(1, start);
            }
            if (end != 0L) {
                output.writeUInt64(2, end);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (start != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, start);
            }
            if (end != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, end);
            }
            return size;
        }
    }

    // 录制信息消息。
    /**
     * 录制信息消息。
     */
    final class RecordInfo extends MessageNano {
        /**
         * Fields 1 to 5 in declaration order: type and level as uint32, title as a string,
         * startTime and endTime as uint64.
         */
        public int type;
        public String title;
        public int level;
        public long startTime;
        public long endTime;

        public RecordInfo() {
            clear();
        }

        public static RecordInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RecordInfo(), data);
        }

        public RecordInfo clear() {
            type = 0;
            title = "";
            level = 0;
            startTime = 0L;
            endTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public RecordInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                // Tags 8, 24, 32 and 40 are the varint fields 1, 3, 4 and 5; tag 18 is the
                // length-delimited field 2.
                switch (tag) {
                    case 8:
                        // Unlike the enum fields in StatusMessage and MediaEvent, type and level
                        // accept any value without a whitelist.
                        type = input.readUInt32();
                        break;
                    case 18:
                        title = input.readString();
                        break;
                    case 24:
                        level = input.readUInt32();
                        break;
                    // startTime and endTime are read independently; their relative order is not
                    // checked here.
                    case 32:
                        startTime = input.readUInt64();
                        break;
                    case 40:
                        endTime = input.readUInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (type != 0) {
                output.writeUInt32(1, type);
            }
            if (!title.equals("")) {
                output.writeString(2, title);
            }
            if (level != 0) {
                output.writeUInt32(3, level);
            }
            if (startTime != 0L) {
                output.writeUInt64(4, startTime);
            }
            if (endTime != 0L) {
                output.writeUInt64(5, endTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, type);
            }
            if (!title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, title);
            }
            if (level != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, level);
            }
            if (startTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, startTime);
            }
            if (endTime != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, endTime);
            }
            return size;
        }
    }

    /**
     * 事件消息。
     */
    final class MediaEvent extends MessageNano {
        /**
         * Fields 1 to 8 in declaration order; kind and mode are int32 enums filtered on read,
         * payload and data are raw bytes.
         */
        public int kind;
        public int mode;
        /**
         * Defaults to WireFormatNano.EMPTY_BYTES, not null, so writeTo's Arrays.equals test sees
         * an empty array and skips the field.
         */
        public byte[] payload;
        public long timestamp;
        public String title;
        public String summary;
        public boolean enabled;
        public byte[] data;

        public MediaEvent() {
            clear();
        }

        public static MediaEvent parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MediaEvent(), bytes);
        }

        public MediaEvent clear() {
            kind = 0;
            mode = 0;
            // A zero-length array counts as unset, whether it is the shared constant or another
            // empty array, because Arrays.equals compares contents.
            payload = WireFormatNano.EMPTY_BYTES;
            timestamp = 0L;
            title = "";
            summary = "";
            enabled = false;
            data = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public MediaEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                }
                switch (tag) {
                    case 8: {
                        // The value is consumed before the whitelist test; for example 102 passes
                        // through the 101 to 105 range and is stored, while 309 falls between the
                        // 300 to 308 range and 310, so it is dropped and kind keeps its previous
                        // value.
                        int raw = input.readInt32();
                        // 事件类型字段只接受白名单内的值，其余忽略。
                        if (raw == 0
                                || raw == 1
                                || raw == 3
                                || raw == 4
                                || raw == 310
                                || raw == 311
                                || raw == 410
                                || raw == 411
                                || raw == 417
                                || raw == 418
                                || (raw >= 101 && raw <= 105)
                                || (raw >= 200 && raw <= 207)
                                || (raw >= 300 && raw <= 308)
                                || (raw >= 320 && raw <= 331)
                                || raw == 340
                                || raw == 362
                                || (raw >= 350 && raw <= 355)
                                || (raw >= 460 && raw <= 463)
                                || raw == 510
                                || raw == 521
                                || raw == 522
                                || raw == 587
                                || raw == 588
                                || raw == 595
                                || raw == 641
                                || raw == 642
                                || raw == 682
                                || raw == 732
                                || raw == 733) {
                            kind = raw;
                        }
                        break;
                    }
                    // Only 0 to 3 are accepted for mode; any other value such as 4 is read and
                    // discarded.
                    case 16: {
                        int raw = input.readInt32();
                        if (raw == 0 || raw == 1 || raw == 2 || raw == 3) {
                            mode = raw;
                        }
                        break;
                    }
                    // readBytes returns the field's bytes as an array, which then replaces payload
                    // outright rather than appending to it.
                    case 26:
                        payload = input.readBytes();
                        break;
                    case 32:
                        timestamp = input.readUInt64();
                        break;
                    case 42:
                        title = input.readString();
                        break;
                    case 50:
                        summary = input.readString();
                        break;
                    case 56:
                        // Any nonzero varint reads as true; the field is tag 56, field 7 varint.
                        enabled = input.readBool();
                        break;
                    case 66:
                        data = input.readBytes();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (kind != 0) {
                output.writeInt32(1, kind);
            }
            if (mode != 0) {
                output.writeInt32(2, mode);
            }
            // A payload holding even one byte is written in full with its length prefix; an empty
            // one adds no bytes.
            if (!Arrays.equals(payload, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, payload);
            }
            if (timestamp != 0L) {
                output.writeUInt64(4, timestamp);
            }
            if (!title.equals("")) {
                output.writeString(5, title);
            }
            if (!summary.equals("")) {
                output.writeString(6, summary);
            }
            // Only true is written, as tag 56 plus one byte, so false round-trips as an absent
            // field.
            if (enabled) {
                output.writeBool(7, enabled);
            }
            if (!Arrays.equals(data, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, data);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo condition by condition; for example a message with only enabled set
            // sizes to 2, one tag byte plus one value byte.
            int size = super.computeSerializedSize();
            if (kind != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, kind);
            }
            if (mode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, mode);
            }
            if (!Arrays.equals(payload, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, payload);
            }
            if (timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, timestamp);
            }
            if (!title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, title);
            }
            if (!summary.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, summary);
            }
            if (enabled) {
                // Adds the same two bytes that the matching writeBool emits for field 7.
                size += CodedOutputByteBufferNano.computeBoolSize(7, enabled);
            }
            if (!Arrays.equals(data, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, data);
            }
            return size;
        }
    }
}
