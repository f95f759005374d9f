package com.quavafen.base.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegExUtils {
    public RegExUtils() {
    }

    public static String filterStyle(String html) {
        // Flag 2 is Pattern.CASE_INSENSITIVE. Every match is removed from the input.
        Pattern p = Pattern.compile("style\\s*=(['\\\"\\s]?)[^'\\\"]*?\\1", 2);
        Matcher m = p.matcher(html);
        return m.replaceAll("");
    }
}
