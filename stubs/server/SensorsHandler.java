// Part of the replacement backend (see BackendServer): the Sensors Analytics receiver, path sa
// (?project=). The SDK posts a form whose data_list field is its batch of events, a JSON array
// gzipped and base64-encoded (its gzip field says 1; the app doesn't turn on the SDK's
// encryption). The events are kept, oldest first, for a run to read (events()), and the upload is
// answered 200, so the SDK deletes them; one that can't be read gets 400.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;

public final class SensorsHandler implements BackendServer.Handler {
    private static final List<JsonObject> EVENTS = Collections.synchronizedList(new ArrayList<>());

    /** Every event the SDK uploaded so far, oldest first. */
    public static List<JsonObject> events() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    @Override
    public BackendServer.Response handle(BackendServer.Request request) {
        if (!request.path.equals("sa")) {
            return null;
        }
        List<JsonObject> batch = new ArrayList<>();
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.getMimeDecoder()
                .decode(BackendServer.Request.formValue(request.body, "data_list"))))) {
            JsonArray events = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray();
            for (JsonElement event : events) {
                batch.add(event.getAsJsonObject());
            }
        } catch (IOException | RuntimeException e) {
            return new BackendServer.Response(400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        EVENTS.addAll(batch);
        return new BackendServer.Response(200, "text/plain", new byte[0]);
    }
}
