// Replacement for the app's backend (IConst.PRO_URL / DEV_URL are placeholders and can't be had):
// a small JDK HttpServer on 127.0.0.1 that answers the paths the app calls. Each area's answers
// live in its own Handler class, registered in HANDLERS by path prefix; every request received is
// kept so that a run or a test can read back what the app sent.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {

    /** One area's answers: returns null when it does not know the path. */
    public interface Handler {
        Response handle(Request request) throws IOException;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, List<String>> headers;
        public final String body;
        /** The body as sent (for binary payloads). */
        public final byte[] bytes;

        Request(String method, String path, String query, Map<String, List<String>> headers, byte[] bytes) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
        }

        /** A query parameter's (URL-decoded) value, or null. */
        public String param(String name) {
            return formValue(query, name);
        }

        /** A field's (URL-decoded) value in a form-encoded string (a query or a form body), or null. */
        static String formValue(String form, String name) {
            if (form == null) return null;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                if (key.equals(name)) {
                    return eq < 0 ? "" : java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
            return null;
        }
    }

    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(String json) {
            return new Response(200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Path prefix (without leading slash) to handler; the longest matching prefix answers. */
    private static final Map<String, Handler> HANDLERS = new LinkedHashMap<>();

    public static synchronized void register(String pathPrefix, Handler handler) {
        HANDLERS.put(pathPrefix, handler);
    }

    private static BackendServer running;

    private final HttpServer http;
    private final List<Request> received = Collections.synchronizedList(new ArrayList<>());

    private BackendServer(HttpServer http) {
        this.http = http;
    }

    /** Starts the server once, on a free port of 127.0.0.1; later calls return the same server. */
    public static synchronized BackendServer start() throws IOException {
        if (running == null) {
            Handlers.registerAll();
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            BackendServer server = new BackendServer(http);
            http.createContext("/", server::serve);
            http.start();
            running = server;
        }
        return running;
    }

    /** The base URL, ending in "/", that the app's base-URL setting points at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Every request received so far, oldest first. */
    public List<Request> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The requests received on a path (without leading slash). */
    public List<Request> received(String path) {
        List<Request> out = new ArrayList<>();
        for (Request r : received()) {
            if (r.path.equals(path)) out.add(r);
        }
        return out;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Request request = new Request(exchange.getRequestMethod(), path,
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(),
                    read(exchange.getRequestBody()));
            received.add(request);
            Response response = null;
            String best = null;
            synchronized (BackendServer.class) {
                for (String prefix : HANDLERS.keySet()) {
                    if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                        best = prefix;
                    }
                }
            }
            if (best != null) {
                response = HANDLERS.get(best).handle(request);
            }
            if (response == null) {
                response = new Response(404, "text/plain", ("no answer for " + path).getBytes(StandardCharsets.UTF_8));
            }
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
            // Answers are computed per request: no client may serve a stored copy of one.
            exchange.getResponseHeaders().set("Cache-Control", "no-store");
            exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response.body);
            }
        } catch (RuntimeException e) {
            byte[] msg = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, msg.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(msg);
            }
        } finally {
            exchange.close();
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }
}
