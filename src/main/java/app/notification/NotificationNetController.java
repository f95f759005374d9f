/*
 * Sends the network request for notification-bar details. requestDetailedInfo turns a fixed path
 * into a URL, sends an empty JSON object and passes Volley's success and error listeners through
 * to the request builder.
 */
package app.notification;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public class NotificationNetController extends BaseNetController {

    private static final String TAG = "LuckReversalNetController";


    @Override
    protected String getFunName() {
        return "scenead_core_service";
    }

    protected NotificationNetController(Context context) {
        super(context);
    }

    void requestDetailedInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // getUrl turns the relative path into the address the request is sent to.
        String url = getUrl("/api/notificationBar/detailedInfo");
        try {
            JSONObject jsonObject = new JSONObject();
            // method(0) is Volley's GET value; the empty JSONObject is still attached as the body.
            requestBuilder().url(url).json(jsonObject).success(listener).fail(errorListener).method(0).build().request();
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
        }

    }

}
