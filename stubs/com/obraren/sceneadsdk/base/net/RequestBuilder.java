// Stand-in for the maker SDK's com.obraren.sceneadsdk.base.net.RequestBuilder (not served): builds a
// JSON request (the callers use three spellings of the same setters) and sends it through the served
// Volley with the common header. An answer {"result":{"status":1},"data":{...}} hands "data" to the
// success listener; another status goes to the error listener with the server's message.
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class RequestBuilder {
    private final Context context;
    private String url;
    private JSONObject params;
    private Response.Listener<JSONObject> successListener;
    private Response.ErrorListener errorListener;
    private int method = Request.Method.POST;

    private RequestBuilder(Context context) {
        this.context = context;
    }

    public static RequestBuilder create(Context context) {
        return new RequestBuilder(context);
    }

    public RequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder url(String url) {
        return setUrl(url);
    }

    public RequestBuilder setParams(JSONObject params) {
        this.params = params;
        return this;
    }

    public RequestBuilder setRequestData(JSONObject params) {
        return setParams(params);
    }

    public RequestBuilder json(JSONObject params) {
        return setParams(params);
    }

    public RequestBuilder setSuccessListener(Response.Listener<JSONObject> listener) {
        this.successListener = listener;
        return this;
    }

    public RequestBuilder success(Response.Listener<JSONObject> listener) {
        return setSuccessListener(listener);
    }

    public RequestBuilder listener(Response.Listener<JSONObject> listener) {
        return setSuccessListener(listener);
    }

    public RequestBuilder setErrorListener(Response.ErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    public RequestBuilder fail(Response.ErrorListener listener) {
        return setErrorListener(listener);
    }

    public RequestBuilder errorListener(Response.ErrorListener listener) {
        return setErrorListener(listener);
    }

    public RequestBuilder setMethod(int method) {
        this.method = method;
        return this;
    }

    public RequestBuilder method(int method) {
        return setMethod(method);
    }

    public RequestBuilder build() {
        if (url == null) {
            throw new IllegalStateException("url is not set");
        }
        return this;
    }

    public void execute() {
        JSONObject body = params == null ? new JSONObject() : params;
        JsonHeaderRequest request = new JsonHeaderRequest(method, url, body,
                NetParams.getParams(context).toString(), this::deliver, errorListener, null);
        BaseNetRequest.queue(context).add(request);
    }

    public void request() {
        execute();
    }

    private void deliver(JSONObject response) {
        if (!NetResponseUtils.isSuccess(response)) {
            if (errorListener != null) {
                String msg = NetResponseUtils.getMessage(response);
                errorListener.onErrorResponse(new VolleyError(msg == null ? "服务器返回错误" : msg));
            }
            return;
        }
        Object data = NetResponseUtils.getData(response);
        if (successListener != null) {
            successListener.onResponse(data instanceof JSONObject ? (JSONObject) data
                    : (data == null && !response.has("result") ? response : new JSONObject()));
        }
    }
}
