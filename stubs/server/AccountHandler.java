// Part of the replacement backend (see BackendServer): the account server's paths. SMS codes
// (a random 4-digit code issued per phone number, valid for 5 minutes, checked on login/bind),
// phone login and phone binding (without a token binding signs in by phone), Taobao login (one
// account per Taobao openId; needs the auth code) and Taobao binding, logout, profile update,
// task submission (counted per account and task type) and the device login that hands out a new
// union id. Tokens are derived from the identity; membership is a purchase, which this backend
// doesn't sell: every user is a non-member. The inbox of a phone is smsSentTo(phone).
package server;

import static com.blankj.utilcode.util.EncryptUtils.encryptSHA1ToString;
import static server.BaseHandler.fail;
import static server.BaseHandler.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountHandler implements BackendServer.Handler {
    private static final long CODE_LIFETIME_MS = 5 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String[]> CODES = new ConcurrentHashMap<>(); // phone -> {code, issued at}
    private static final Map<String, JsonObject> USERS = new ConcurrentHashMap<>(); // token -> user
    private static final Map<String, Integer> TASKS = new ConcurrentHashMap<>();
    private static final Map<String, Integer> DEVICE_LOGINS = new ConcurrentHashMap<>();

    static void registerAll() {
        AccountHandler handler = new AccountHandler();
        for (String prefix : new String[]{"whale-user/auth/", "whale-user/users/update", "whale-advertisement/task/"}) {
            BackendServer.register(prefix, handler);
        }
    }

    /** The last SMS code sent to the phone number, or null (stands in for the phone's inbox). */
    public static String smsSentTo(String phone) {
        String[] issued = CODES.get(phone);
        return issued == null ? null : issued[0];
    }

    @Override
    public BackendServer.Response handle(BackendServer.Request request) {
        JsonObject body;
        try {
            JsonElement e = JsonParser.parseString(request.body);
            body = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return fail("body is not JSON");
        }
        switch (request.path) {
            case "whale-user/auth/sms/send":
                return sendCode(str(body, "phone_number"));
            case "whale-user/auth/phone/login":
                return phoneLogin(body, "");
            case "whale-user/auth/phone/bind":
                return phoneLogin(body, str(body, "access_token"));
            case "whale-user/auth/taobao/login":
                return taobao(body, "");
            case "whale-user/auth/taobao/bind":
                return str(body, "access_token").isEmpty() ? fail("请先登录") : taobao(body, str(body, "access_token"));
            case "whale-user/auth/logout":
                return USERS.containsKey(str(body, "access_token")) ? ok(flag("logout")) : fail("未登录");
            case "whale-user/users/update":
                return update(body);
            case "whale-advertisement/task/submit":
                return submitTask(body);
            case "whale-user/auth/device/login":
                return deviceLogin(str(body, "device_id"));
            default:
                return null;
        }
    }

    private BackendServer.Response sendCode(String phone) {
        if (!phone.matches("1\\d{10}")) {
            return fail("手机号格式错误");
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        CODES.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        JsonObject data = new JsonObject();
        data.addProperty("phone_number", phone);
        data.addProperty("expire_seconds", CODE_LIFETIME_MS / 1000);
        return ok(data);
    }

    private BackendServer.Response phoneLogin(JsonObject body, String token) {
        String phone = str(body, "phone_number");
        String[] issued = CODES.get(phone);
        if (issued == null || !issued[0].equals(str(body, "code"))) {
            return fail("验证码错误");
        }
        if (System.currentTimeMillis() - Long.parseLong(issued[1]) > CODE_LIFETIME_MS) {
            return fail("验证码已过期");
        }
        CODES.remove(phone);
        JsonObject user = token.isEmpty() ? user("t" + encryptSHA1ToString("phone:" + phone).substring(0, 31), 1) : user(token, 1);
        user.addProperty("phone_number", phone);
        return ok(user);
    }

    private BackendServer.Response taobao(JsonObject body, String token) {
        String openId = str(body, "openId");
        if (openId.isEmpty() || str(body, "topAuthCode").isEmpty()) {
            return fail("淘宝授权失败");
        }
        JsonObject user = token.isEmpty() ? user("t" + encryptSHA1ToString("taobao:" + openId).substring(0, 31), 2) : user(token, 2);
        user.addProperty("tbId", str(body, "userid").isEmpty() ? openId : str(body, "userid"));
        user.addProperty("nick_name", str(body, "nick"));
        user.addProperty("taobao_head_image", str(body, "avatarUrl"));
        return ok(user);
    }

    private BackendServer.Response update(JsonObject body) {
        JsonObject user = USERS.get(str(body, "access_token"));
        if (user == null) {
            return fail("未登录");
        }
        if (body.has("gender") && body.get("gender").getAsInt() >= 0) {
            user.addProperty("gender", body.get("gender").getAsInt());
        }
        if (!str(body, "name").isEmpty()) {
            user.addProperty("name", str(body, "name"));
        }
        if (!str(body, "head_image_base64").isEmpty()) {
            user.addProperty("head_image", "head/" + encryptSHA1ToString(str(body, "head_image_base64")).substring(0, 12) + ".png");
        }
        return ok(user);
    }

    private BackendServer.Response submitTask(JsonObject body) {
        String token = str(body, "access_token");
        if (!USERS.containsKey(token) || !body.has("task_type")) {
            return fail(USERS.containsKey(token) ? "task_type missing" : "未登录");
        }
        int times = TASKS.merge(token + "#" + body.get("task_type").getAsInt(), 1, Integer::sum);
        JsonObject data = new JsonObject();
        data.add("task_type", body.get("task_type"));
        data.addProperty("times", times);
        return ok(data);
    }

    private BackendServer.Response deviceLogin(String deviceId) {
        if (deviceId.isEmpty()) {
            return fail("device_id missing");
        }
        int n = DEVICE_LOGINS.merge(deviceId, 1, Integer::sum);
        JsonObject data = new JsonObject();
        data.addProperty("unionid", "u" + encryptSHA1ToString("device:" + deviceId + ":" + n).substring(0, 27));
        return ok(data);
    }

    /** The account of the token (created on first sign-in). */
    private static JsonObject user(String token, int accountType) {
        return USERS.computeIfAbsent(token, t -> {
            JsonObject u = new JsonObject();
            u.addProperty("access_token", t);
            u.addProperty("account_type", accountType);
            u.addProperty("is_member", 0);
            u.addProperty("register_date", LocalDate.now().toString());
            return u;
        });
    }

    private static JsonObject flag(String name) {
        JsonObject o = new JsonObject();
        o.addProperty(name, true);
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
