// Part of the replacement backend (see BackendServer): the base layer's paths. Statistics log and
// encrypted log (counted from the body), tab config (from data/tab_config.json, by exportation
// name, sorted), is-member (nobody is: membership is a purchase this backend doesn't sell), push
// client-id update (echoes the id), WeChat user info (an identity derived from the auth code).
// Replies use the backend's wrapper {"result":{"status":1|0,"msg"},"data":...}.
package server;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class BaseHandler implements BackendServer.Handler {

    @Override
    public BackendServer.Response handle(BackendServer.Request request) throws IOException {
        String path = request.path;
        switch (path) {
            case "whale-game-statistics/log":
                return statisticsLog(request);
            case "whale-game-ad/log/encrypt/yema":
                return encryptedLog(request);
            case "whale-push/update":
                return pushUpdate(request);
            case "whale-game-user/auth/wechat/getUserWeChatInfo":
                return wechatUserInfo(request);
            default:
                break;
        }
        if (path.startsWith("whale-app/exportation/exportations/")) {
            return tabConfig(request, path.substring("whale-app/exportation/exportations/".length()));
        }
        if (path.startsWith("whale-user/users/is-member/")) {
            return isMember(path.substring("whale-user/users/is-member/".length()));
        }
        return null;
    }

    static BackendServer.Response ok(JsonElement data) {
        return reply(1, "ok", data);
    }

    static BackendServer.Response fail(String msg) {
        return reply(0, msg, null);
    }

    /** The backend's answer envelope: {"result":{"status","msg"},"data"}. */
    private static BackendServer.Response reply(int status, String msg, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        result.addProperty("msg", msg);
        JsonObject out = new JsonObject();
        out.add("result", result);
        if (data != null) {
            out.add("data", data);
        }
        return BackendServer.Response.json(out.toString());
    }

    /** The "deviceId" of the request's phead header, or "". */
    static String deviceId(BackendServer.Request request) {
        List<String> phead = request.headers.get("Phead");
        if (phead == null || phead.isEmpty()) {
            return "";
        }
        JsonObject header = JsonParser.parseString(phead.get(0)).getAsJsonObject();
        return header.has("deviceId") && !header.get("deviceId").isJsonNull() ? header.get("deviceId").getAsString() : "";
    }

    private static JsonObject bodyObject(BackendServer.Request request) {
        try {
            JsonElement e = JsonParser.parseString(request.body);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** {"data":[{eventName,parameters,time}]}: answers how many events were taken and their names. */
    private BackendServer.Response statisticsLog(BackendServer.Request request) {
        JsonObject body = bodyObject(request);
        if (body == null || !body.has("data") || !body.get("data").isJsonArray()) {
            return fail("data must be a list of events");
        }
        JsonArray names = new JsonArray();
        for (JsonElement e : body.getAsJsonArray("data")) {
            if (!e.isJsonObject() || !e.getAsJsonObject().has("eventName")) {
                return fail("event without eventName");
            }
            names.add(e.getAsJsonObject().get("eventName"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("received", names.size());
        data.add("events", names);
        return ok(data);
    }

    /** {"data":"<base64 AES-CBC>"}: answers the cipher text's decoded length. */
    private BackendServer.Response encryptedLog(BackendServer.Request request) {
        JsonObject body = bodyObject(request);
        if (body == null || !body.has("data") || !body.get("data").isJsonPrimitive()) {
            return fail("data must be the encrypted event");
        }
        byte[] cipher;
        try {
            cipher = java.util.Base64.getMimeDecoder().decode(body.get("data").getAsString());
        } catch (IllegalArgumentException e) {
            return fail("data is not base64");
        }
        if (cipher.length == 0 || cipher.length % 16 != 0) {
            return fail("data is not AES blocks");
        }
        JsonObject data = new JsonObject();
        data.addProperty("bytes", cipher.length);
        return ok(data);
    }

    /** {"gtId": clientId}: the id is stored and echoed back. */
    private BackendServer.Response pushUpdate(BackendServer.Request request) {
        JsonObject body = bodyObject(request);
        if (body == null || !body.has("gtId") || body.get("gtId").getAsString().isEmpty()) {
            return fail("gtId missing");
        }
        return ok(body.get("gtId"));
    }

    /** ?code=: the same code always gives the same WeChat identity. */
    private BackendServer.Response wechatUserInfo(BackendServer.Request request) throws IOException {
        String code = request.param("code");
        if (code == null || code.isEmpty()) {
            return fail("code missing");
        }
        String hash = EncryptUtils.encryptSHA1ToString(code);
        JsonArray nicknames = JsonParser.parseString(read("wechat_nicknames.json")).getAsJsonArray();
        JsonObject data = new JsonObject();
        data.addProperty("openid", "o" + hash.substring(0, 27));
        data.addProperty("unionid", "u" + hash.substring(13, 40));
        data.addProperty("nickname", nicknames.get(Integer.parseInt(hash.substring(0, 4), 16) % nicknames.size()).getAsString());
        data.addProperty("headimgurl", request.headers.containsKey("Host")
                ? "http://" + request.headers.get("Host").get(0) + "/static/head/" + hash.substring(0, 8) + ".png" : "");
        return ok(data);
    }

    /** TAB or WINDOWS: the group's items ordered by "sort", {base} replaced by this server's URL. */
    private BackendServer.Response tabConfig(BackendServer.Request request, String group) throws IOException {
        JsonObject all = JsonParser.parseString(read("tab_config.json")).getAsJsonObject();
        if (!all.has(group)) {
            return fail("no exportation " + group);
        }
        List<JsonElement> items = new ArrayList<>();
        all.getAsJsonArray(group).forEach(items::add);
        items.sort(Comparator.comparingInt(e -> e.getAsJsonObject().get("sort").getAsInt()));
        String base = request.headers.containsKey("Host") ? "http://" + request.headers.get("Host").get(0) + "/" : "/";
        JsonArray sorted = new JsonArray();
        for (JsonElement e : items) {
            sorted.add(JsonParser.parseString(e.toString().replace("{base}", base)));
        }
        JsonObject data = new JsonObject();
        data.add("items", sorted);
        return ok(data);
    }

    /** Nobody is a member (a paid state this backend doesn't sell). */
    private BackendServer.Response isMember(String token) {
        if (token.isEmpty()) {
            return fail("token missing");
        }
        JsonObject data = new JsonObject();
        data.addProperty("memberType", "非会员");
        data.addProperty("isMember", false);
        return ok(data);
    }

    static String read(String name) throws IOException {
        Path file = Paths.get(System.getProperty("basedir", "."), "stubs", "server", "data", name);
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }
}
