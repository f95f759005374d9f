/*
 * Abstracts an HTTP request that is set up through setters and then sent by execute. Execute
 * returns an HttpResponse that gives the status, the headers, a redirect target and the body
 * stream, and disconnect releases the underlying connection.
 */
package com.tencent.klevin.c.network;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface HttpRequest {
    interface HttpResponse {
        InputStream getInputStream() throws IOException;

        int getResponseCode();

        String getRedirectUrl();

        Map<String, List<String>> getHeaders();

        String getHeader(String name);
    }

    void setReadTimeout(int timeout);

    HttpResponse execute() throws IOException;

    void setCookie(String cookie);

    String getCookie();

    void addHeader(String name, String value);

    void setConnectTimeout(int timeout);

    void setBaseUrl(String url);

    void setUrl(String url);

    void removeHeader(String name);

    void setMethod(String method);

    void setReferer(String referer);

    Map<String, String> getRequestHeaders();

    void disconnect();
}
