/*
 * Sends the app-start report as a JSON body to the commerce SDK service. The body holds the web
 * and HTTP user agents, each URL-encoded and added only when it is non-empty. When asked, it also
 * holds the device MAC encoded by the SDK's Encoder. Any exception thrown while building or
 * sending is only printed, in which case neither listener is called.
 */
package app.net.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetRequest;
import com.obraren.sceneadsdk.base.net.NetUrlUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.encode.Encoder;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 应用启动接口
 *
 */
public class AppStartRequest extends BaseNetRequest {

    public AppStartRequest(Context context) {
        super(context);
    }

    public void requestAppStart(boolean isReportMac, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        String url =  getUrl("/api/common/appStart");
        try {
            JSONObject params = new JSONObject();

            String uaWeb = Machine.getUserAgentWeb();
            String uaHttp = Machine.getUserAgentHttp();
            if (!TextUtils.isEmpty(uaWeb)) {
                // An empty or null user agent leaves its key out of the body rather than sending
                // an empty value.
                params.put("uaWeb", URLEncoder.encode(uaWeb));
            }
            if (!TextUtils.isEmpty(uaHttp)) {
                params.put("uaHttp", URLEncoder.encode(uaHttp));
            }
            // When isReportMac is true the signatureM key is always present, with an empty value
            // if no MAC was read; when false, the key is left out entirely.
            if (isReportMac) {
                // The MAC is sent AES-encoded.
                String mac = Machine.getMac(mContext);
                if (!TextUtils.isEmpty(mac)) {
                    Encoder aes = Encoder.getInstance();
                    String signatureM = aes.encode(mac);
                    params.put("signatureM", signatureM);
                } else {
                    params.put("signatureM", "");
                }
            }
            // Method 1 is Volley's POST, so the JSON params travel as the request body.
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

    @Override
    protected String getUrl(String api) {
        // The URL joins the shared host, this class's service name and the given API path.
        return NetUrlUtils.buildUrl(NetUrlUtils.getHost(), getFunName(), api);
    }

    @Override
    protected String getFunName() {
        return "commerce_sdk_service";
    }
}
