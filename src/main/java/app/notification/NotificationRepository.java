/*
 * Single shared entry point for fetching notification-bar data. getInstance lazily creates one
 * repository with double-checked locking, tied to the application context. fetchNotification sends
 * the request through NotificationNetController, parses the JSON reply into a NotificationBean
 * with fastjson and reports either the bean or an error message through RequestResultHelper.
 */
package app.notification;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.RequestCallback;
import com.obraren.sceneadsdk.base.net.RequestResultHelper;
import com.obraren.sceneadsdk.keeplive.data.NotificationBean;

import org.json.JSONObject;

public class NotificationRepository {

    private final NotificationNetController netController;
    /**
     * volatile lets the double-checked locking in getInstance see a fully built instance from any
     * thread.
     */
    private static volatile  NotificationRepository instance;
    private Context appContext;

    private NotificationRepository(Context context) {
        // Keeps the application context instead of the one passed in, so an Activity is not held
        // by the singleton.
        appContext = context.getApplicationContext();
        netController = new NotificationNetController(appContext);
    }

    /**
     * Only the first caller's context is used; later calls return the same instance and ignore
     * their argument.
     */
    public static NotificationRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationRepository.class) {
                if (instance == null) {
                    instance = new NotificationRepository(context);
                }
            }
        }
        return instance;
    }

    /**
     * 通知栏
     */
    public void fetchNotification(final RequestCallback<NotificationBean> callback) {
        netController.requestDetailedInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject detailedInfo) {
                // The body is parsed even when callback is null; the null check follows parsing.
                parseNotification(detailedInfo);
            }

            public void parseNotification(JSONObject json){
                NotificationBean detailedInfoBean = JSON.parseObject(json.toString(), NotificationBean.class);
                if (callback == null) {
                    return;
                }
                // A null parse result is reported as an error with the text "数据为空" rather than as
                // a success.
                if (detailedInfoBean == null) {
                    RequestResultHelper.deliverError(callback, "数据为空");
                } else {
                    RequestResultHelper.deliverSuccess(callback, detailedInfoBean);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback == null) {
                    return;
                }
                // Passes Volley's message straight through; it may be null if the error carries no
                // message.
                RequestResultHelper.deliverError(callback, error.getMessage());
            }
        });
    }

}
