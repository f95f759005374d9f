/*
 * Wraps the base network request so that every reply reaches two listeners: a package-level
 * complete listener, then the public success listener. The Builder fills the base request builder
 * and keeps both listeners; build passes them to the constructor, which combines them into
 * responseListener. buildRequest creates the Volley request, applies a retry policy and logs the
 * call. Its callbacks log the result before calling responseListener or the base errorListener.
 */
package app.sensor;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.BaseNetRequest;
import com.obraren.sceneadsdk.base.net.JsonHeaderRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NetRequest extends BaseNetRequest {
    private static final String TAG = "NetRequest";

    /**
     * 请求成功时的回调
     */
    private final Response.Listener<JSONObject> successListener;

    /**
     * Set only through the package-private builder setter, so only code in this package can attach
     * it.
     */
    private final Response.Listener<JSONObject> completeListener;

    /**
     * Each call to getResponse overwrites this field with the newest value from the base class.
     */
    private JSONObject lastResponse;

    protected NetRequest(Builder builder) {
        super(builder.requestBuilder);
        this.successListener = builder.successListener;
        this.completeListener = builder.completeListener;
        // The complete listener always runs before the success listener, with the same response.
        this.responseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (completeListener != null) {
                    completeListener.onResponse(response);
                }
                if (successListener != null) {
                    successListener.onResponse(response);
                }
            }
        };
    }

    @Override
    protected JSONObject getResponse() {
        lastResponse = super.getResponse();
        return lastResponse;
    }

    @Override
    protected Request<?> buildRequest(final String headerStr, JSONObject requestData) {
        // The request's callbacks go through onSuccess and onFailure, which log the call and then
        // pass the result to the listeners.
        JsonHeaderRequest jsonObjectRequest = new JsonHeaderRequest(method, url,
                requestData, headerStr, (JSONObject response) -> onSuccess(headerStr, response),
                (VolleyError error) -> onFailure(headerStr, error), requestOption);
        // Without a policy from the builder, Volley gets a 30000 ms initial timeout, one retry and
        // a backoff multiplier of 1.0, so the timeout stays the same on the retry.
        if (retryPolicy == null) {
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        } else {
            jsonObjectRequest.setRetryPolicy(retryPolicy);
        }
        LogUtils.logv(TAG, "============================");
        LogUtils.logv(TAG, "发起请求");
        LogUtils.logv(TAG, "Method:" + method);
        LogUtils.logv(TAG, "RequestUrl:" + url);
        // When a request array is present, it is logged instead of the body.
        if (requestArray != null) {
            LogUtils.logv(TAG, "RequestArray:" + requestArray.toString());
        } else {
            LogUtils.logv(TAG, "RequestData:" + (requestBody != null ? requestBody.toString() : ""));
        }
        LogUtils.logv(TAG, "hearerStr:" + headerStr);
        LogUtils.logv(TAG, "============================");

        return jsonObjectRequest;
    }

    private void onSuccess(String headerStr, JSONObject response) {
        LogUtils.logv(TAG, "============================");
        LogUtils.logv(TAG, "拿到结果");
        LogUtils.logv(TAG, "Method:" + method);
        LogUtils.logv(TAG, "RequestUrl:" + url);
        LogUtils.logv(TAG, "RequestData:" + (requestBody != null ? requestBody.toString() : ""));
        LogUtils.logv(TAG, "hearerStr:" + headerStr);
        LogUtils.logv(TAG, "Response:" + (response != null ? response.toString() : ""));
        LogUtils.logv(TAG, "============================");
        // responseListener is the combined listener from the constructor, so the complete listener
        // runs here before the success listener.
        if (responseListener != null) {
            responseListener.onResponse(response);
        }
    }

    private void onFailure(String headerStr, VolleyError error) {
        LogUtils.logv(TAG, "============================");
        LogUtils.logv(TAG, "拿到结果");
        LogUtils.logv(TAG, "Method:" + method);
        LogUtils.logv(TAG, "RequestUrl:" + url);
        LogUtils.logv(TAG, "RequestData:" + (requestBody != null ? requestBody.toString() : ""));
        LogUtils.logv(TAG, "hearerStr:" + headerStr);
        LogUtils.logv(TAG, "Response:" + (error != null ? error.getMessage() : ""));
        LogUtils.logv(TAG, "============================");
        // The error listener comes from the base builder; the complete and success listeners are
        // not called on failure.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    public static class Builder {
        private final BaseNetRequest.Builder requestBuilder;
        private Response.Listener<JSONObject> successListener;
        private Response.Listener<JSONObject> completeListener;

        public Builder(Context context) {
            requestBuilder = BaseNetRequest.newBuilder(context);
        }

        /**
         * The argument is stored as the request URL on the base builder, which is how callers such
         * as SensorEventBase pass their path.
         */
        public Builder setHeader(String headerStr) {
            requestBuilder.setUrl(headerStr);
            return this;
        }

        public Builder setBody(JSONObject requestData) {
            requestBuilder.setRequestData(requestData);
            return this;
        }

        public Builder setArray(JSONArray data) {
            requestBuilder.setRequestArray(data);
            return this;
        }

        public Builder setSuccessListener(Response.Listener<JSONObject> listener) {
            this.successListener = listener;
            return this;
        }

        /**
         * Package-private, so only classes in this package can register the listener that runs
         * before the success listener.
         */
        Builder setCompleteListener(Response.Listener<JSONObject> listener) {
            this.completeListener = listener;
            return this;
        }

        public Builder setErrorListener(Response.ErrorListener listener) {
            requestBuilder.setErrorListener(listener);
            return this;
        }

        /**
         * A policy set here replaces the 30000 ms default chosen in buildRequest.
         */
        public Builder setRetryPolicy(DefaultRetryPolicy retryPolicy) {
            requestBuilder.setRetryPolicy(retryPolicy);
            return this;
        }

        public Builder setMethod(int method) {
            requestBuilder.setMethod(method);
            return this;
        }

        public Builder setMaxRetries(int maxRetries) {
            requestBuilder.setMaxRetries(maxRetries);
            return this;
        }

        public NetRequest build() {
            return new NetRequest(this);
        }

    }
}
