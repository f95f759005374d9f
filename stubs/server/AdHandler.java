// Part of the replacement backend (see BackendServer): the maker ad SDK's position config, which the
// SDK stand-in's AdWorker asks for (path ad_config/position?position=...). Each position's waterfall
// comes from data/ad_positions.json; an unknown position gets code 404 and a message.
package server;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

final class AdHandler implements BackendServer.Handler {
    private static final String DATA = "ad_positions.json";

    private JSONObject positions;

    @Override
    public BackendServer.Response handle(BackendServer.Request request) throws IOException {
        if (!request.path.equals("ad_config/position")) return null;
        String position = request.param("position");
        try {
            JSONObject answer = new JSONObject();
            Object waterfall = position == null ? null : positions().opt(position);
            if (waterfall == null) {
                answer.put("code", 404).put("msg", "no ad position " + position);
            } else {
                JSONObject data = new JSONObject().put("positionId", position).put("adConfig", waterfall);
                answer.put("code", 0).put("data", data);
            }
            return BackendServer.Response.json(answer.toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private synchronized JSONObject positions() throws IOException, JSONException {
        if (positions == null) {
            positions = new JSONObject(read()).getJSONObject("positions");
        }
        return positions;
    }

    /** The data file, from the classpath when packed there, else from stubs/server/data. */
    private static String read() throws IOException {
        try (InputStream in = AdHandler.class.getResourceAsStream("data/" + DATA)) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Path file = Paths.get("stubs", "server", "data", DATA);
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }
}
