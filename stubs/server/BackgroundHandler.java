// Part of the replacement backend (see BackendServer): the maker SDK's services the background code
// calls (user coins, notification bar, ad statistics and errors, app start, attribution, debug logs,
// Sensors events), the infoc report endpoint and the crash upload. Coins are kept per device (the
// "deviceId" of the request's phead header), starting from data/background.json; infoc payloads are
// decoded (and encrypted ones decrypted with the key the data file names) before they are accepted.
package server;

import static server.BaseHandler.deviceId;
import static server.BaseHandler.fail;
import static server.BaseHandler.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BackgroundHandler implements BackendServer.Handler {
    private static final Path DATA_DIR = Paths.get("stubs", "server", "data");
    private static JsonObject nbarOverride;

    private final JsonObject data;
    private final Map<String, Integer> coins = new HashMap<>();

    public BackgroundHandler() {
        try {
            data = JsonParser.parseString(new String(Files.readAllBytes(DATA_DIR.resolve("background.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stubs/server/data/background.json", e);
        }
    }

    /** Registers one handler for each path prefix it answers. */
    static void registerAll() {
        BackgroundHandler handler = new BackgroundHandler();
        for (String prefix : new String[]{"scenead_core_service/", "scenead_config_service/", "scenead_shence_service/",
                "commerce_common_service/", "commerce_sdk_service/", "commerce_attribution_service/", "infoc/",
                "tea/", "static/nbar_icon.png"}) {
            BackendServer.register(prefix, handler);
        }
    }

    /** Sets the notification-bar config the server answers (null: the data file's). */
    public static synchronized void setNbar(JsonObject nbar) {
        nbarOverride = nbar;
    }

    @Override
    public synchronized BackendServer.Response handle(BackendServer.Request request) throws IOException {
        String path = request.path;
        if (path.startsWith("scenead_core_service/api/userCoin")) {
            return userCoin(request);
        }
        if (path.equals("scenead_core_service/api/notificationBar/detailedInfo")) {
            JsonObject nbar = nbarOverride != null ? nbarOverride : data.getAsJsonObject("nbar").deepCopy();
            JsonObject object = nbar.getAsJsonObject("nbarObject");
            if (object != null && object.has("iconUrl") && !object.get("iconUrl").getAsString().startsWith("http")) {
                object.addProperty("iconUrl", "http://" + request.headers.get("Host").get(0) + "/"
                        + object.get("iconUrl").getAsString());
            }
            return ok(nbar);
        }
        if (path.equals("static/nbar_icon.png")) {
            return new BackendServer.Response(200, "image/png", Files.readAllBytes(DATA_DIR.resolve("nbar_icon.png")));
        }
        if (path.equals("scenead_shence_service/api/sensor/event")) {
            JsonObject batch = JsonParser.parseString(request.body).getAsJsonObject();
            JsonArray ids = new JsonArray();
            for (com.google.gson.JsonElement event : batch.getAsJsonArray("list")) {
                ids.add(event.getAsJsonObject().get("id"));
            }
            return ok(ids);
        }
        if (path.equals("infoc/report")) {
            return infoc(request.bytes);
        }
        if (path.equals("tea/crash/upload")) {
            JsonObject report = JsonParser.parseString(request.body).getAsJsonObject();
            boolean valid = report.has("stack") && report.has("crash_time");
            return valid ? ok(new JsonObject()) : new BackendServer.Response(400, "text/plain", new byte[0]);
        }
        if (path.startsWith("scenead_config_service/") || path.startsWith("commerce_common_service/")
                || path.startsWith("commerce_sdk_service/") || path.startsWith("commerce_attribution_service/")) {
            JsonObject body = request.body.isEmpty() ? new JsonObject() : JsonParser.parseString(request.body).getAsJsonObject();
            JsonObject answer = new JsonObject();
            if (path.endsWith("/isNatureChannel")) {
                answer.addProperty("isNatureChannel", !body.has("uaWeb"));
            } else if (path.endsWith("/predictAttribution")) {
                answer.addProperty("channel", body.has("uaWeb") ? "predicted" : "unknown");
            } else {
                answer.addProperty("received", body.size());
            }
            return ok(answer);
        }
        return null;
    }

    private BackendServer.Response userCoin(BackendServer.Request request) {
        String device = deviceId(request);
        int coin = coins.computeIfAbsent(device, d -> data.get("startCoin").getAsInt());
        int award = 0;
        JsonObject body = request.body.isEmpty() ? new JsonObject() : JsonParser.parseString(request.body).getAsJsonObject();
        if (request.path.endsWith("/addNew")) {
            award = body.has("coinCount") ? body.get("coinCount").getAsInt()
                    : body.get("businessType").getAsInt() == data.get("signInBusinessType").getAsInt()
                    ? data.get("signInAward").getAsInt() : 0;
            coin += award;
        } else if (request.path.endsWith("/subtract")) {
            int count = body.get("coinCount").getAsInt();
            if (count <= 0 || count > coin) {
                return fail("金币不足");
            }
            coin -= count;
        }
        coins.put(device, coin);
        JsonObject user = new JsonObject();
        JsonObject userCoin = new JsonObject();
        userCoin.addProperty("coin", coin);
        user.add("userCoin", userCoin);
        user.addProperty("awardCoin", award);
        user.addProperty("awarDtime", award > 0 ? 1 : 0);
        return ok(user);
    }

    /** Plain record: [table id u16 LE]...; encrypted: [1,1,keyLen u16,ivLen,16,len u16]+keyId+iv+GCM. */
    private BackendServer.Response infoc(byte[] payload) {
        try {
            int table;
            if (payload.length > 8 && payload[0] == 1 && payload[1] == 1 && payload[5] == 16) {
                int keyLen = (payload[2] & 0xff) | (payload[3] & 0xff) << 8;
                int ivLen = payload[4] & 0xff;
                int len = (payload[6] & 0xff) | (payload[7] & 0xff) << 8;
                if (len != payload.length - 8) {
                    return new BackendServer.Response(400, "text/plain", "bad length".getBytes(StandardCharsets.UTF_8));
                }
                String keyId = new String(payload, 8, keyLen, StandardCharsets.US_ASCII);
                String hex = data.getAsJsonObject("infocKeys").get(keyId).getAsString();
                byte[] key = new byte[hex.length() / 2];
                for (int i = 0; i < key.length; i++) {
                    key[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
                }
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                        new GCMParameterSpec(128, payload, 8 + keyLen, ivLen));
                byte[] plain = cipher.doFinal(payload, 8 + keyLen + ivLen, payload.length - 8 - keyLen - ivLen);
                table = (plain[0] & 0xff) | (plain[1] & 0xff) << 8;
            } else {
                table = (payload[0] & 0xff) | (payload[1] & 0xff) << 8;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("table", table);
            return ok(answer);
        } catch (Exception e) {
            return new BackendServer.Response(400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }
}
