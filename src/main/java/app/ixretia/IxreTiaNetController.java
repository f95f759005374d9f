/*
 * Sends ad statistics to backend services as HTTP POST requests built with the base controller's
 * request builder. uploadAdTimes posts a JSON body that the caller builds, while uploadAdError
 * builds its own body from its five arguments. Both methods hand the outcome to the caller's
 * listeners.
 */
package app.ixretia;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IxreTiaNetController extends BaseNetController {

    private final String logTag = "AdStatisticNetController";

    protected IxreTiaNetController(Context context) {
        super(context);
    }

    /**
     * 上传广告次数
     */
    protected void uploadAdTimes(@NonNull JSONObject data, Response.Listener<JSONObject> completeListener, Response.ErrorListener errorListener) {
        // The service name passed here differs from the name returned by getFunName, so each
        // upload chooses its own service rather than relying on that override.
        String url = getUrl("scenead_config_service", "/api/uploadAdTimes");
        requestBuilder().setUrl(url)
                .setRequestData(data)
                .setSuccessListener(completeListener)
                .setErrorListener(errorListener)
                .setMethod(Request.Method.POST).build()
                .execute();
    }

    /**
     * 广告错误统计
     */
    protected void uploadAdError(int type, String adPosition, String adPlatform, String adId, String message, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = getUrl("commerce_common_service", "/api/error/adError");
        // If any put throws, no request is built or sent and neither listener is called; the
        // failure is only logged.
        try {
            JSONObject data = new JSONObject();
            data.put("type", type);
            data.put("adPosition", adPosition);
            data.put("adPlatform", adPlatform);
            data.put("adId", adId);
            data.put("message", message);
            requestBuilder().setUrl(url)
                    .setRequestData(data)
                    .setSuccessListener(successListener)
                    .setErrorListener(errorListener)
                    .setMethod(Request.Method.POST).build()
                    .execute();
        } catch (JSONException e) {
            LogUtils.loge(logTag, e);
            e.printStackTrace();
        }
    }

    @Override
    protected String getFunName() {
        // Fixed service name for this controller; neither upload method in this class uses it when
        // building its URL.
        return "scenead_core_service";
    }
}
