// Stand-in for the maker's ad SDK com.obraren.sceneadsdk.encode.EncodeUtils (not served): turns a
// text (e.g. a video URL) into a stable, file-name-safe key, the MD5 hex digest of its UTF-8 bytes.
package com.obraren.sceneadsdk.encode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncodeUtils {
    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
