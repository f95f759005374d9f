// Part of the replacement backend (see BackendServer): serves downloadable files, standing in for
// the ad networks' APK and video hosts. GET download/<name>[?size=N] answers N bytes (default
// 64 KiB) computed from the name: an ".apk" starts like a zip archive, an ".mp4" like an ISO media
// file. A "Range: bytes=<from>-" request gets 206 and the bytes from that offset on.
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

final class DownloadHandler implements BackendServer.Handler {
    private static final int DEFAULT_SIZE = 64 * 1024;

    @Override
    public BackendServer.Response handle(BackendServer.Request request) throws IOException {
        String name = request.path.substring(request.path.lastIndexOf('/') + 1);
        if (name.isEmpty()) {
            return null;
        }
        String size = request.param("size");
        byte[] body = content(name, size == null ? DEFAULT_SIZE : Integer.parseInt(size));
        long from = rangeStart(request.headers.get("Range"));
        String type = name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        if (from > 0 && from < body.length) {
            return new BackendServer.Response(206, type, Arrays.copyOfRange(body, (int) from, body.length));
        } else if (from >= body.length) {
            return new BackendServer.Response(416, type, new byte[0]);
        }
        return new BackendServer.Response(200, type, body);
    }

    static byte[] content(String name, int size) {
        byte[] body = new byte[size];
        int seed = name.hashCode();
        for (int i = 0; i < size; i++) {
            seed = seed * 1103515245 + 12345;
            body[i] = (byte) (seed >>> 16);
        }
        byte[] head = name.endsWith(".apk") ? new byte[]{'P', 'K', 3, 4}
                : name.endsWith(".mp4") ? "\0\0\0\030ftypmp42".getBytes(StandardCharsets.ISO_8859_1) : new byte[0];
        System.arraycopy(head, 0, body, 0, Math.min(head.length, size));
        return body;
    }

    private static long rangeStart(List<String> range) {
        if (range == null || range.isEmpty() || !range.get(0).startsWith("bytes=")) {
            return 0;
        }
        String spec = range.get(0).substring(6);
        int dash = spec.indexOf('-');
        try {
            return dash <= 0 ? 0 : Long.parseLong(spec.substring(0, dash).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
