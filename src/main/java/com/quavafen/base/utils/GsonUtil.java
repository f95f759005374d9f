/*
 * A single Gson instance is shared by all callers; Gson is thread-safe, so concurrent calls need
 * no locking.
 */
package com.quavafen.base.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * One shared Gson; fromJson answers null for empty or malformed input instead of throwing.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        // Whitespace-only text counts as empty, so a null result means either nothing was given or
        // the text could not be parsed into the type.
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }
}
