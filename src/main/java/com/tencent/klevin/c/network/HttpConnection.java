/*
 * Builds one HTTP request over HttpURLConnection and wraps its reply. Callers set the url, method,
 * headers and timeouts, then call execute. It opens the connection, applies the stored settings
 * and constructs a ResponseImpl. That constructor reads the response code and headers straight
 * away, so the request is sent inside execute. The response keeps the live connection for reading
 * the body, and disconnect on the request closes that same connection.
 */
package com.tencent.klevin.c.network;

import android.text.TextUtils;

import com.tencent.klevin.download.util.UrlUtils;
import com.tencent.klevin.utils.HeaderUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class HttpConnection implements HttpRequest {
    private String url;
    private String baseUrl;
    private HttpURLConnection connection;
    /**
     * Request headers keyed by exact name, so a later put under the same name replaces the earlier
     * value; setCookie and setReferer write into this same map.
     */
    private final Map<String, String> headers = new HashMap<>();
    /**
     * -1 means unset: execute only applies a timeout of zero or more and otherwise leaves the
     * connection's default.
     */
    private int connectTimeout = -1;
    private int readTimeout = -1;
    private String method = "GET";

    HttpConnection() {
    }

    @Override
    public void disconnect() {
        // Before execute has run the field is null, so disconnect does nothing.
        HttpURLConnection connection = this.connection;
        if (connection != null) {
            connection.disconnect();
        }
    }

    @Override
    public void setReadTimeout(int timeout) {
        readTimeout = timeout;
    }

    @Override
    public void setCookie(String cookie) {
        if (!TextUtils.isEmpty(cookie)) {
            headers.put("Cookie", cookie);
        }
    }

    @Override
    public void addHeader(String name, String value) {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
            headers.put(name, value);
        }
    }

    @Override
    public String getCookie() {
        return headers.get("Cookie");
    }

    @Override
    public void setConnectTimeout(int timeout) {
        connectTimeout = timeout;
    }

    @Override
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void removeHeader(String name) {
        headers.remove(name);
    }

    @Override
    public void setMethod(String method) {
        if (!TextUtils.isEmpty(method)) {
            this.method = method;
        }
    }

    @Override
    public HttpResponse execute() throws IOException {
        // Each call opens a new connection and replaces the field that disconnect reads.
        connection = (HttpURLConnection) new URL(url).openConnection();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            connection.setRequestProperty(entry.getKey(), entry.getValue());
        }
        if (connectTimeout >= 0) {
            connection.setConnectTimeout(connectTimeout);
        }
        if (readTimeout >= 0) {
            connection.setReadTimeout(readTimeout);
        }
        connection.setRequestMethod(method);
        return new ResponseImpl(url, connection);
    }

    @Override
    public void setReferer(String referer) {
        if (!TextUtils.isEmpty(referer)) {
            headers.put("Referer", referer);
        }
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        // Returns a copy, so callers can't change the headers that execute will send.
        return new HashMap<>(headers);
    }

    private static class ResponseImpl implements HttpResponse {
        private HttpURLConnection connection;
        private final String url;
        private int responseCode;
        private final Map<String, List<String>> headers = new HashMap<>();

        ResponseImpl(String url, HttpURLConnection connection) throws IOException {
            this.url = url;
            this.connection = connection;
            responseCode = connection.getResponseCode();
            // Header names are lowercased so getHeader can match any case; keys that
            // HeaderUtils.isEmpty accepts are stored unchanged, which keeps toLowerCase off the
            // null key HttpURLConnection uses for the status line.
            for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                headers.put(
                        HeaderUtils.isEmpty(entry.getKey()) ? entry.getKey() : entry.getKey().toLowerCase(),
                        entry.getValue()
                );
            }
        }

        @Override
        public String getRedirectUrl() {
            // Resolves the first Location value against the url this request was sent to.
            return UrlUtils.resolve(url, getHeader("Location"));
        }

        @Override
        public String getHeader(String name) {
            // Only the first value of a repeated header is returned; a name that isn't present
            // gives null.
            List<String> vlist = headers.get(name.toLowerCase());
            if (vlist != null && !vlist.isEmpty()) {
                return vlist.get(0);
            } else {
                return null;
            }
        }

        @Override
        public InputStream getInputStream() throws IOException {
            return connection.getInputStream();
        }

        @Override
        public int getResponseCode() {
            return responseCode;
        }

        @Override
        public Map<String, List<String>> getHeaders() {
            return headers;
        }
    }
}
