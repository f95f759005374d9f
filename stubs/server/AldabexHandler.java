// Part of the replacement backend (see BackendServer): the maker SDK's red-packet game service
// (scenead_activity_service/api/ad/baoqu/game/...) that aldabex.BaoQuGameRepository calls. Each player
// (the "deviceId" of the request's phead header) holds red packets: add gives one (its coins from
// data/aldabex.json in turn, up to maxPackets held), open opens the oldest, openAll opens all, double
// adds (doubleMultiple - 1) times an opened packet's coins once, openExtra gives the extra packet once.
// Answers are BaseHandler's envelope with data {coin, redPacketCount, awardCoin, redPacketId,
// redPacketBusinessId, multiple}, or status 0 with a message when a rule refuses.
package server;

import static server.BaseHandler.deviceId;
import static server.BaseHandler.fail;
import static server.BaseHandler.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

final class AldabexHandler implements BackendServer.Handler {
    private static final String PREFIX = "scenead_activity_service/api/ad/baoqu/game/";
    private static final String DATA = "aldabex.json";

    private static final class Packet {
        final String id;
        final int coins;
        boolean doubled;

        Packet(String id, int coins) {
            this.id = id;
            this.coins = coins;
        }
    }

    private static final class Player {
        int coin;
        int added;
        boolean extraOpened;
        final Deque<Packet> unopened = new ArrayDeque<>();
        final Map<String, Packet> opened = new HashMap<>();
    }

    private final Map<String, Player> players = new HashMap<>();
    private JsonObject rules;

    @Override
    public synchronized BackendServer.Response handle(BackendServer.Request request) throws IOException {
        if (!request.path.startsWith(PREFIX)) return null;
        String call = request.path.substring(PREFIX.length());
        Player player = players.computeIfAbsent(deviceId(request), d -> new Player());
        JsonObject rules = rules();
        int award = 0;
        int multiple = 0;
        Packet packet = null;
        switch (call) {
            case "index":
                break;
            case "redpacket/add": {
                if (player.unopened.size() >= rules.get("maxPackets").getAsInt()) return fail("红包已满，请先拆红包");
                JsonArray coins = rules.getAsJsonArray("packetCoins");
                packet = new Packet("rp" + (player.added + 1), coins.get(player.added % coins.size()).getAsInt());
                player.added++;
                player.unopened.add(packet);
                break;
            }
            case "redpacket/open":
                if (player.unopened.isEmpty()) return fail("没有可拆的红包");
                packet = open(player);
                award = packet.coins;
                break;
            case "redpacket/openAll":
                if (player.unopened.isEmpty()) return fail("没有可拆的红包");
                while (!player.unopened.isEmpty()) {
                    packet = open(player);
                    award += packet.coins;
                }
                break;
            case "redpacket/double": {
                JsonObject body = request.body.isEmpty() ? new JsonObject() : JsonParser.parseString(request.body).getAsJsonObject();
                String id = body.has("redPacketId") ? body.get("redPacketId").getAsString() : null;
                packet = id == null ? null : player.opened.get(id);
                if (packet == null || !businessId(packet).equals(body.has("redPacketBusinessId")
                        ? body.get("redPacketBusinessId").getAsString() : null)) {
                    return fail("红包不存在");
                }
                if (packet.doubled) return fail("该红包已翻倍");
                packet.doubled = true;
                multiple = rules.get("doubleMultiple").getAsInt();
                award = packet.coins * (multiple - 1);
                break;
            }
            case "redpacket/openExtra":
                if (player.extraOpened) return fail("额外红包已领取");
                player.extraOpened = true;
                award = rules.get("extraCoin").getAsInt();
                break;
            default:
                return null;
        }
        player.coin += award;
        JsonObject data = new JsonObject();
        data.addProperty("coin", player.coin);
        data.addProperty("redPacketCount", player.unopened.size());
        data.addProperty("awardCoin", award);
        data.addProperty("multiple", multiple);
        if (packet != null) {
            data.addProperty("redPacketId", packet.id);
            data.addProperty("redPacketBusinessId", businessId(packet));
        }
        return ok(data);
    }

    private static Packet open(Player player) {
        Packet packet = player.unopened.poll();
        player.opened.put(packet.id, packet);
        return packet;
    }

    private static String businessId(Packet packet) {
        return "baoqu-" + packet.id;
    }

    /** The data file, from the classpath when packed there, else from stubs/server/data. */
    private JsonObject rules() throws IOException {
        if (rules == null) {
            String text;
            try (InputStream in = AldabexHandler.class.getResourceAsStream("data/" + DATA)) {
                text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                        : new String(Files.readAllBytes(Paths.get("stubs", "server", "data", DATA)), StandardCharsets.UTF_8);
            }
            rules = JsonParser.parseString(text).getAsJsonObject();
        }
        return rules;
    }
}
