// Stand-in for the maker SDK's com.obraren.sceneadsdk.base.net.BaseNetRequest (not served): a request
// (or a base for request classes) that sends JSON through the served Volley, with the common header
// from NetParams, to "<host><getFunName()><path>" (see NetUrlUtils).
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseNetRequest {
    private static RequestQueue queue;

    protected Context mContext;
    protected Response.Listener<JSONObject> responseListener;
    protected Response.ErrorListener errorListener;
    protected int method = Request.Method.POST;
    protected String url;
    protected Object requestOption;
    protected DefaultRetryPolicy retryPolicy;
    protected JSONArray requestArray;
    protected JSONObject requestBody;
    private JSONObject response;

    public BaseNetRequest(Context context) {
        this.mContext = context == null ? null : context.getApplicationContext();
    }

    public BaseNetRequest(Builder builder) {
        this(builder.context);
        this.url = builder.url;
        this.requestBody = builder.requestData;
        this.requestArray = builder.requestArray;
        this.errorListener = builder.errorListener;
        this.method = builder.method;
        this.retryPolicy = builder.retryPolicy;
        if (retryPolicy == null && builder.maxRetries >= 0) {
            retryPolicy = new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, builder.maxRetries, 1.0F);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** The one Volley queue the SDK's requests share. */
    static synchronized RequestQueue queue(Context context) {
        if (queue == null) {
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        return queue;
    }

    protected String getFunName() {
        return "";
    }

    protected String getUrl(String path) {
        return NetUrlUtils.buildUrl(NetUrlUtils.getHost(), getFunName(), path);
    }

    protected RequestBuilder requestBuilder() {
        return RequestBuilder.create(mContext);
    }

    /** The last answer this request received, or null. */
    protected JSONObject getResponse() {
        return response;
    }

    protected Request<?> buildRequest(String headerStr, JSONObject requestData) {
        JsonHeaderRequest request = new JsonHeaderRequest(method, url, requestData, headerStr, answer -> {
            response = answer;
            if (responseListener != null) {
                responseListener.onResponse(answer);
            }
        }, errorListener, requestOption);
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        }
        return request;
    }

    public void execute() {
        queue(mContext).add(buildRequest(NetParams.getParams(mContext).toString(), requestBody));
    }

    public static class Builder {
        private final Context context;
        private String url;
        private JSONObject requestData;
        private JSONArray requestArray;
        private Response.ErrorListener errorListener;
        private DefaultRetryPolicy retryPolicy;
        private int method = Request.Method.POST;
        private int maxRetries = -1;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setRequestData(JSONObject requestData) {
            this.requestData = requestData;
            return this;
        }

        public Builder setRequestArray(JSONArray requestArray) {
            this.requestArray = requestArray;
            return this;
        }

        public Builder setErrorListener(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public Builder setRetryPolicy(DefaultRetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public Builder setMethod(int method) {
            this.method = method;
            return this;
        }

        public Builder setMaxRetries(int maxRetries) {
            this.maxRetries = maxRetries;
            return this;
        }
    }
}
