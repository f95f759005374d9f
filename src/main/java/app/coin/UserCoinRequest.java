/*
 * Builds the three coin endpoint calls on top of BaseNetRequest: a GET to read the balance, a POST
 * to add coins and a PUT to subtract them. Each method assembles a JSON body, passes the caller's
 * Volley listeners to requestBuilder and executes at once. Results arrive only through those
 * listeners.
 */
package app.coin;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public class UserCoinRequest extends BaseNetRequest {

    /**
     * The simple class name, used as the tag for logged exceptions.
     */
    private final String logTag = this.getClass().getSimpleName();

    @Override
    protected String getFunName() {
        // Matches the service name that UserCoinManager.queryCoinInfo passes to
        // NetUrlUtils.buildUrl.
        return "scenead_core_service";
    }

    public UserCoinRequest(Context appContext) {
        super(appContext);
    }

    /**
     * 获取用户金币信息
     */
    public void fetchCoinInfo(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        String url = getUrl("/api/userCoin");
        try {
            // Empty body; the GET carries no parameters.
            JSONObject json = new JSONObject();
            requestBuilder()
                    .setUrl(url)
                    .setParams(json)
                    .setSuccessListener(responseListener)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.GET)
                    .build()
                    .execute();
        } catch (Exception e) {
            // Any exception while building or executing is logged and swallowed, so in that case
            // neither listener is called.
            LogUtils.loge(logTag, e);
            e.printStackTrace();
        }
    }

    /**
     * 添加用户金币
     *
     * @param businessType 业务类型
     * @param coinCount    添加的金币数量，大于0时才会上传
     * @param reason       原因
     */
    public void addCoin(int businessType, int coinCount, String reason, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        String url = getUrl("/api/userCoin/addNew");
        try {
            JSONObject json = new JSONObject();
            json.put("businessType", businessType);
            // Zero or negative counts leave the key out entirely; for example, sign-in passes 0
            // and sends only businessType and reason.
            if (coinCount > 0) {
                json.put("coinCount", coinCount);
            }
            // JSONObject.put with a null value removes the key, so a null reason is simply absent
            // from the body.
            json.put("reason", reason);
            requestBuilder()
                    .setUrl(url)
                    .setParams(json)
                    .setSuccessListener(responseListener)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST)
                    .build()
                    .execute();
        } catch (Exception e) {
            LogUtils.loge(logTag, e);
            e.printStackTrace();
        }
    }

    /**
     * 减少用户金币
     *
     * @param businessType 业务类型
     * @param reason       原因
     */
    public void subtractCoin(int businessType, int coinCount, String reason, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        String url = getUrl("/api/userCoin/subtract");
        try {
            JSONObject json = new JSONObject();
            json.put("businessType", businessType);
            // Unlike addCoin, coinCount is always sent, whatever its value.
            json.put("coinCount", coinCount);
            json.put("reason", reason);
            // Subtraction goes out as PUT, whereas addCoin uses POST.
            requestBuilder()
                    .setUrl(url)
                    .setParams(json)
                    .setSuccessListener(responseListener)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.PUT)
                    .build()
                    .execute();
        } catch (Exception e) {
            LogUtils.loge(logTag, e);
            e.printStackTrace();
        }
    }

}
