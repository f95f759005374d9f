/*
 * Base class for sensor event uploads, backed by an event queue. sendWithHeader and flush hand
 * work to the EventQueue, which is built with this object as its callback. upload posts a JSON
 * body to the subclass path. The complete listener from newRequestBuilder reads the reply's data
 * and marks the events listed there as uploaded in the event repository, before the logging
 * success listener runs.
 */
package app.sensor;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetResponseUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;

import app.sensorcore.EventSender;
import app.sensorcore.EventUploader;
import app.sensorcore.SensorEventUtils;
import app.sensorqueue.EventQueue;

import org.json.JSONObject;

abstract class SensorEventBase extends BaseNetController implements EventUploader, EventSender {
    /**
     * The queue receives this object, so it can call back into upload and sendWithHeader.
     */
    private final EventQueue sender = new EventQueue(this);

    protected SensorEventBase(Context context) {
        super(context);
    }

    /**
     * Subclasses return the full request URL, because upload passes it to setHeader, which stores
     * it as the URL.
     */
    protected abstract String getPath();

    @Override
    protected final String getFunName() {
        return "scenead_shence_service";
    }

    @Override
    public void upload(JSONObject jsonObject) {
        // Built through newRequestBuilder, so a successful reply first updates the repository and
        // only then logs success.
        newRequestBuilder()
                .setHeader(getPath())
                .setBody(jsonObject)
                .setMethod(Request.Method.POST)
                .setSuccessListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        LogUtils.logd("xmscenesdk_STAT_LOG", "神策事件上传成功");
                    }
                }).setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        LogUtils.logd("xmscenesdk_STAT_LOG", "神策事件上传失败" + volleyError.getMessage());
                    }
                })
                .build()
                .execute();
    }

    @Override
    public void flush() {
        sender.flush();
    }

    @Override
    public final void sendWithHeader(String headerStr, JSONObject message) {
        sender.send(headerStr, message);
    }

    /**
     * Every request from this builder marks the events listed in its reply as uploaded. A null or
     * empty list leaves the repository unchanged, and failed requests never reach this listener.
     */
    protected final NetRequest.Builder newRequestBuilder() {
        return new NetRequest.Builder(mContext)
                .setCompleteListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        List unUploadEvents = SensorEventUtils.parseEvents(NetResponseUtils.getData(response));
                        if (unUploadEvents != null && !unUploadEvents.isEmpty()) {
                            com.obraren.sceneadsdk.statistics.cache.repository.EventRepository.getInstance().markUploaded(unUploadEvents);
                            SensorEventUtils.log("更新数据库(上传成功) ----- " + unUploadEvents);
                        }
                    }
                });
    }

}
