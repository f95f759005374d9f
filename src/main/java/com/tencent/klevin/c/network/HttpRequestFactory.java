/*
 * create() returns a new HttpConnection on every call as an HttpRequest. The private constructor
 * prevents instances.
 */
package com.tencent.klevin.c.network;

/**
 * Hands out the package's HttpURLConnection request to code outside the package.
 */
public final class HttpRequestFactory {
    private HttpRequestFactory() {
    }

    public static HttpRequest create() {
        return new HttpConnection();
    }
}
