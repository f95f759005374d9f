/*
 * Builds an absolute location with java.net.URL: a relative path takes the scheme and host of the
 * base. If either string fails to parse, the location comes back unchanged.
 */
package com.tencent.klevin.download.util;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlUtils {
    /**
     * Resolves a possibly relative location against the url it came from; null when there is none.
     */
    public static String resolve(String base, String location) {
        if (location == null || location.isEmpty()) {
            return null;
        }
        try {
            return new URL(new URL(base), location).toString();
        } catch (MalformedURLException e) {
            return location;
        }
    }
}
