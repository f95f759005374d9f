/*
 * Lazily created, process-wide singleton that posts game requests and keeps a little local state.
 * Each public request method builds a POST URL from NetUrls.getBaseUrl() and sends it through
 * NetRequest. The reply goes to a matching helper that parses the JSON with fastjson into
 * BaoQuGameResponse. A non-null result replaces cachedResponse before it goes to the callback; a
 * null parse or a Volley error goes to notifyFail. The last play id, last open time and
 * extra-guide flag are stored in the "scenesdkother" SharedPreferences file, separate from the
 * network state.
 */
package aldabex;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.ad.loader.aldabex.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.CallbackUtils;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetUrls;
import com.obraren.sceneadsdk.base.net.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoQuGameRepository {

    /**
     * Volatile is what makes the double-checked locking in getInstance correct: without it,
     * another thread could see a reference to a not yet fully constructed object.
     */
    private static volatile BaoQuGameRepository instance;

    /**
     * Only stored and returned here; no request in this class reads it, and it is 0.0f until
     * someone sets it.
     */
    private volatile float multiplier;

    /**
     * Taken once, in the private constructor, and used for every request and every preferences
     * read and write.
     */
    private Context context;

    /**
     * Shared by all six parse helpers, so it holds the last successful reply from any endpoint,
     * not only the index. It is volatile so readers on other threads see the latest write.
     */
    private volatile BaoQuGameResponse cachedResponse;

    private BaoQuGameRepository() {
        context = SceneAdSdk.getApplication();
    }

    public static BaoQuGameRepository getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (BaoQuGameRepository.class) {
                if (instance == null) {
                    instance = new BaoQuGameRepository();
                }
            }
        }
        return instance;
    }

    public float getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(float multiplier) {
        this.multiplier = multiplier;
    }

    public BaoQuGameResponse getCachedResponse() {
        return cachedResponse;
    }

    /**
     * Sends no request body and never looks at the cache; getGameIndex is the cache-aware entry
     * point.
     */
    public void loadGameIndex(final RequestCallback<BaoQuGameResponse> callback) {

        String url = NetUrls.getBaseUrl() + "scenead_activity_service/api/ad/baoqu/game/index";
        NetRequest.requestBuilder(context)
                .url(url)
                .method(Request.Method.POST)
                .success(jsonObject -> parseIndexResponse(callback, jsonObject))
                .fail(error -> reportIndexError(callback, error)).build().request();
    }

    private void parseIndexResponse(final RequestCallback<BaoQuGameResponse> callback, JSONObject jsonObject) {
        BaoQuGameResponse baoQuGameResponse = JSON.parseObject(jsonObject.toString(), BaoQuGameResponse.class);
        // A null parse counts as a failure and is reported with an empty message.
        if (baoQuGameResponse == null) {
            CallbackUtils.notifyFail(callback, "");
        } else {
            // The cache is written before the callback runs, so a callback that calls
            // getCachedResponse sees this reply.
            cachedResponse = baoQuGameResponse;
            CallbackUtils.notifySuccess(callback, baoQuGameResponse);
        }
    }

    private static void reportIndexError(final RequestCallback<BaoQuGameResponse> callback, VolleyError volleyError) {
        // Throwable.getMessage() may be null, so a failure message can arrive as null.
        CallbackUtils.notifyFail(callback, volleyError.getMessage());
    }

    // Delivers the cached response first (if any), then always refreshes from the server.
    public void getGameIndex(final RequestCallback<BaoQuGameResponse> callback) {
        // The volatile field is read once into a local, so the null check and the value delivered
        // refer to the same object even if a parse on another thread replaces the cache in
        // between.
        BaoQuGameResponse cacheResponse = cachedResponse;
        if (cacheResponse != null && callback != null) {
            CallbackUtils.notifySuccess(callback, cacheResponse);
        }
        // The refresh runs whether or not a cache existed. With a cache, the callback therefore
        // fires twice: first with the cached success, then with the fresh success or a failure.
        loadGameIndex(callback);
    }

    public void addRedPacket(final RequestCallback<BaoQuGameResponse> callback) {

        // Like the other request methods, this one sends only the URL and no body.
        String url = NetUrls.getBaseUrl() + "scenead_activity_service/api/ad/baoqu/game/redpacket/add";
        NetRequest.requestBuilder(context)
                .url(url)
                .method(Request.Method.POST)
                .success(jsonObject -> parseAddResponse(callback, jsonObject))
                .fail(error -> reportAddError(callback, error)).build().request();
    }

    private void parseAddResponse(final RequestCallback<BaoQuGameResponse> callback, JSONObject jsonObject) {
        BaoQuGameResponse baoQuGameResponse = JSON.parseObject(jsonObject.toString(), BaoQuGameResponse.class);
        if (baoQuGameResponse == null) {
            CallbackUtils.notifyFail(callback, "");
        } else {
            // After this write, a later getGameIndex serves the add reply as its cached index
            // response, because all endpoints share one cache slot.
            cachedResponse = baoQuGameResponse;
            CallbackUtils.notifySuccess(callback, baoQuGameResponse);
        }
    }

    private static void reportAddError(final RequestCallback<BaoQuGameResponse> callback, VolleyError volleyError) {
        CallbackUtils.notifyFail(callback, volleyError.getMessage());
    }

    /**
     * Reply handling matches the other endpoints: a parsed reply replaces the cache, and a null
     * parse or a network error is reported as a failure.
     */
    public void openRedPacket(final RequestCallback<BaoQuGameResponse> callback) {
        String url = NetUrls.getBaseUrl() + "scenead_activity_service/api/ad/baoqu/game/redpacket/open";
        NetRequest.requestBuilder(context).url(url).method(Request.Method.POST)
                .success(jsonObject -> parseOpenResponse(callback, jsonObject))
                .fail(error -> reportOpenError(callback, error)).build().request();
    }

    private void parseOpenResponse(final RequestCallback<BaoQuGameResponse> callback, JSONObject jsonObject) {
        BaoQuGameResponse baoQuGameResponse = JSON.parseObject(jsonObject.toString(), BaoQuGameResponse.class);
        if (baoQuGameResponse == null) {
            CallbackUtils.notifyFail(callback, "");
        } else {
            cachedResponse = baoQuGameResponse;
            CallbackUtils.notifySuccess(callback, baoQuGameResponse);
        }
    }

    private static void reportOpenError(final RequestCallback<BaoQuGameResponse> callback, VolleyError volleyError) {
        CallbackUtils.notifyFail(callback, volleyError.getMessage());
    }

    /**
     * This is the only request here that carries a body, holding the red packet's business id and
     * id.
     */
    public void doubleRedPacket(String businessId, String id, final RequestCallback<BaoQuGameResponse> callback) {
        String url = NetUrls.getBaseUrl() + "scenead_activity_service/api/ad/baoqu/game/redpacket/double";
        JSONObject jsonObject = new JSONObject();
        // Android's JSONObject.put removes the key when the value is null, so a null id is left
        // out of the body. Any JSONException is swallowed and the request is still sent.
        try {
            jsonObject.put("redPacketBusinessId", businessId);
            jsonObject.put("redPacketId", id);
        } catch (JSONException ignored) {

        }
        NetRequest.requestBuilder(context)
                .json(jsonObject)
                .url(url).method(Request.Method.POST)
                .success(jsonObject1 -> parseDoubleResponse(callback, jsonObject1))
                .fail(error -> reportDoubleError(callback, error)).build().request();
    }

    private void parseDoubleResponse(final RequestCallback<BaoQuGameResponse> callback, JSONObject jsonObject) {
        BaoQuGameResponse baoQuGameResponse = JSON.parseObject(jsonObject.toString(), BaoQuGameResponse.class);
        if (baoQuGameResponse == null) {
            CallbackUtils.notifyFail(callback, "");
        } else {
            cachedResponse = baoQuGameResponse;
            CallbackUtils.notifySuccess(callback, baoQuGameResponse);
        }
    }

    private static void reportDoubleError(final RequestCallback<BaoQuGameResponse> callback, VolleyError volleyError) {
        CallbackUtils.notifyFail(callback, volleyError.getMessage());
    }

    public void openAllRedPackets(final RequestCallback<BaoQuGameResponse> callback) {
        // This endpoint has the same flow and overwrites the shared cache on a successful parse.
        String url = NetUrls.getBaseUrl() + "scenead_activity_service/api/ad/baoqu/game/redpacket/openAll";
        NetRequest.requestBuilder(context)
                .url(url)
                .method(Request.Method.POST)
                .success(jsonObject -> parseOpenAllResponse(callback, jsonObject))
                .fail(error -> reportOpenAllError(callback, error)).build().request();
    }

    private void parseOpenAllResponse(final RequestCallback<BaoQuGameResponse> callback, JSONObject jsonObject) {
        BaoQuGameResponse baoQuGameResponse = JSON.parseObject(jsonObject.toString(), BaoQuGameResponse.class);
        if (baoQuGameResponse == null) {
            CallbackUtils.notifyFail(callback, "");
        } else {
            cachedResponse = baoQuGameResponse;
            CallbackUtils.notifySuccess(callback, baoQuGameResponse);
        }
    }

    private static void reportOpenAllError(final RequestCallback<BaoQuGameResponse> callback, VolleyError volleyError) {
        CallbackUtils.notifyFail(callback, volleyError.getMessage());
    }

    public void openExtraRedPacket(final RequestCallback<BaoQuGameResponse> callback) {
        // This endpoint has the same flow and overwrites the shared cache on a successful parse.
        String url = NetUrls.getBaseUrl() + "scenead_activity_service/api/ad/baoqu/game/redpacket/openExtra";
        NetRequest.requestBuilder(context)
                .url(url)
                .method(Request.Method.POST)
                .success(jsonObject -> parseOpenExtraResponse(callback, jsonObject))
                .fail(error -> reportOpenExtraError(callback, error)).build().request();
    }

    private void parseOpenExtraResponse(final RequestCallback<BaoQuGameResponse> callback, JSONObject jsonObject) {
        BaoQuGameResponse baoQuGameResponse = JSON.parseObject(jsonObject.toString(), BaoQuGameResponse.class);
        if (baoQuGameResponse == null) {
            CallbackUtils.notifyFail(callback, "");
        } else {
            cachedResponse = baoQuGameResponse;
            CallbackUtils.notifySuccess(callback, baoQuGameResponse);
        }
    }

    private static void reportOpenExtraError(final RequestCallback<BaoQuGameResponse> callback, VolleyError volleyError) {
        CallbackUtils.notifyFail(callback, volleyError.getMessage());
    }

    public void setLastPlayId(String id) {
        // apply() writes to disk asynchronously. Passing null removes the stored id, so
        // getLastPlayId then returns null.
        context.getSharedPreferences("scenesdkother", Context.MODE_PRIVATE).edit().putString("last_bq_play_id", id).apply();
    }

    public String getLastPlayId() {
        // Returns null if no id was ever saved or it was removed.
        return context.getSharedPreferences("scenesdkother", Context.MODE_PRIVATE).getString("last_bq_play_id", null);
    }

    public void recordOpenTime() {
        // Stores wall-clock milliseconds since the epoch, so a change to the device clock moves
        // it.
        context.getSharedPreferences("scenesdkother", Context.MODE_PRIVATE).edit().putLong(
                "last_open_bggame_time", System.currentTimeMillis()).apply();
    }

    public long getLastOpenTime() {
        // Returns 0 when nothing was recorded, so "now minus this" yields the full epoch time,
        // which reads as a very long time ago.
        return context.getSharedPreferences("scenesdkother", Context.MODE_PRIVATE).getLong("last_open_bggame_time", 0);
    }

    public void markExtraGuideShown() {
        // This is a one-way flag; nothing in this class clears it.
        context.getSharedPreferences("scenesdkother", Context.MODE_PRIVATE).edit().putBoolean("had_show_bq_extra_reward_guide", true).apply();
    }

    public boolean hasShownExtraGuide() {
        // Returns false until markExtraGuideShown has run.
        return context.getSharedPreferences("scenesdkother", Context.MODE_PRIVATE).getBoolean("had_show_bq_extra_reward_guide", false);
    }
}
