/*
 * Deletes style attributes from an HTML string with one case-insensitive regex replace.
 */
package com.quavafen.base.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegExUtils {
    public RegExUtils() {
    }

    public static String filterStyle(String html) {
        // Every match is removed from the input.
        Pattern p = Pattern.compile("style\\s*=(['\\\"\\s]?)[^'\\\"]*?\\1", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(html);
        return m.replaceAll("");
    }
}
