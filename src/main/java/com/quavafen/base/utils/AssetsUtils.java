/*
 * Reads a whole assets file into memory in 8 KB chunks and decodes it as UTF-8.
 */
package com.quavafen.base.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a text file shipped in assets/ (the game level data).
 */
public class AssetsUtils {

    /** The whole file as UTF-8 text, or "" when it can't be read. */
    public static String getString(String fileName, Context context) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end; a read of 0 bytes writes nothing and the loop goes on.
            while ((read = in.read(buffer)) >= 0) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // An empty file also gives "", so callers cannot tell it apart from a read failure.
            return "";
        }
    }
}
