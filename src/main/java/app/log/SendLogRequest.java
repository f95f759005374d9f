/*
 * Network model that wraps a text block in a JSON body under "errorLog" and posts it to the
 * sendLog config endpoint, reporting through the given Volley listeners.
 */
package app.log;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetModel;

import org.json.JSONObject;

public class SendLogRequest extends BaseNetModel {

    protected SendLogRequest(Context context) {
        super(context);
    }

    /**
     * 发送日志上传请求。
     *
     * @param listener 回调。
     */
    public void sendLog(StringBuilder stringBuilder, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl("/api/sdkConfig/sendLog");
        try {
            JSONObject bizData = new JSONObject();
            bizData.put("errorLog", stringBuilder.toString());
            // Method code 1 is Volley's POST.
            requestBuilder().url(url).json(bizData).listener(listener).errorListener(errorListener).method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getFunName() {
        return "scenead_config_service";
    }

}
