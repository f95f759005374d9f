/*
 * Posts attribution calls to the commerce attribution service. Two methods send only the encoded
 * user agents and hand the response to listeners supplied by the caller. Two others report
 * behaviours, either a code and value pair or a single behaviour number, and handle the outcome
 * themselves by logging through static callbacks. Each one builds a JSON body, sends it with
 * Volley method 1 (POST), and only prints any exception raised while doing so.
 */
package app.net.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.BaseNetRequest;
import com.obraren.sceneadsdk.base.net.NetUrlUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 归因相关接口
 *
 */
public class AttributionRequest extends BaseNetRequest {

    public AttributionRequest(Context context) {
        super(context);
    }

    /**
     * Asks the natural-channel endpoint about this install; when neither user agent is known, the
     * request still goes out with an empty JSON body.
     */
    public void requestNatureChannel( Response.Listener<JSONObject> success, Response.ErrorListener error) {
        String url = getUrl("/api/callback/isNatureChannel");
        try {
            JSONObject params = new JSONObject();

            String uaWeb = Machine.getUserAgentWeb();
            String uaHttp = Machine.getUserAgentHttp();
            if (!TextUtils.isEmpty(uaWeb)) {
                params.put("uaWeb", URLEncoder.encode(uaWeb));
            }
            if (!TextUtils.isEmpty(uaHttp)) {
                params.put("uaHttp", URLEncoder.encode(uaHttp));
            }

            // The caller's listeners receive the server response directly; this class doesn't look
            // at it.
            requestBuilder()
                    .url(url)
                    .json(params)
                    .success(success)
                    .fail(error)
                    .method(1)
                    .build()
                    .request();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 预测归因
     */
    public void requestPredictAttribution(Response.Listener<JSONObject> success, Response.ErrorListener error) {
        // Sends the same user-agent body as requestNatureChannel, only to the prediction path.
        String url = getUrl("/api/predictAttribution");
        try {
            JSONObject params = new JSONObject();

            String uaWeb = Machine.getUserAgentWeb();
            String uaHttp = Machine.getUserAgentHttp();
            if (!TextUtils.isEmpty(uaWeb)) {
                params.put("uaWeb", URLEncoder.encode(uaWeb));
            }
            if (!TextUtils.isEmpty(uaHttp)) {
                params.put("uaHttp", URLEncoder.encode(uaHttp));
            }

            requestBuilder()
                    .url(url)
                    .json(params)
                    .success(success)
                    .fail(error)
                    .method(1)
                    .build()
                    .request();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 通用行为回传
     *
     * @param code  行为码
     * @param value 行为值
     */
    public void reportCommonBehavior(int code, String value) {
        // The caller gets no result back; success or failure shows up only in debug logs under a
        // fixed tag.
        String url = getUrl("/api/callback/commonBehavior");
        try {
            JSONObject params = new JSONObject();

            params.put("code", code);
            // JSONObject.put with a null value removes the key, so a null value is sent as a body
            // that holds only the code.
            params.put("value", value);

            requestBuilder()
                    .url(url)
                    .json(params)
                    .success(AttributionRequest::logCommonBehaviorSuccess)
                    .fail(AttributionRequest::logCommonBehaviorFailure)
                    .method(1)
                    .build()
                    .request();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The response body is ignored; only the fact of success is logged.
     */
    private static void logCommonBehaviorSuccess(JSONObject response) {
        LogUtils.logd("xmscenesdk_net_common_behavior", "通用行为回传调用成功");
    }

    private static void logCommonBehaviorFailure(VolleyError error) {
        // If the error carries no message, string concatenation logs the text "null".
        LogUtils.logd("xmscenesdk_net_common_behavior", "通用行为回传失败" + error.getMessage());
    }

    /**
     * 自定义行为回传
     *
     * @param userBehavior 行为
     */
    public void reportUserBehavior(int userBehavior) {
        // Follows the same fire-and-forget pattern as reportCommonBehavior, but sends only the
        // behaviour number, to a different path.
        String url = getUrl("/api/callback/common");
        try {
            JSONObject params = new JSONObject();

            // 自定义行为
            params.put("userBehavior", userBehavior);

            requestBuilder()
                    .url(url)
                    .json(params)
                    .success(AttributionRequest::logUserBehaviorSuccess)
                    .fail(AttributionRequest::logUserBehaviorFailure)
                    .method(1)
                    .build()
                    .request();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void logUserBehaviorSuccess(JSONObject response) {
        LogUtils.logd("xmscenesdk_net_behavior", "自定义归因回传调用成功");
    }

    private static void logUserBehaviorFailure(VolleyError error) {
        LogUtils.logd("xmscenesdk_net_behavior", "自定义归因回传失败" + error.getMessage());
    }

    @Override
    protected String getUrl(String api) {
        // Built the same way as in AppStartRequest, but with this class's service name, so these
        // calls reach a different service on the same host.
        return NetUrlUtils.buildUrl(NetUrlUtils.getHost(), getFunName(), api);
    }

    @Override
    protected String getFunName() {
        return "commerce_attribution_service";
    }
}
