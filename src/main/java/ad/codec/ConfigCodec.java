/*
 * Turns text into one line of Base64 over its UTF-8 bytes and back; NO_WRAP on both sides means no
 * line breaks are written or expected.
 */
package ad.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encoding of config text kept on the device: Base64 of its UTF-8 bytes, read back with decode.
 */
public class ConfigCodec {

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String encoded) {
        // Null passes through as null; input that is not valid Base64 makes Base64.decode throw
        // IllegalArgumentException.
        return encoded == null ? null : new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
