// Stand-in for the maker SDK's com.obraren.sceneadsdk.base.net.JsonHeaderRequest (not served): a
// Volley JSON request that carries the common header string as the HTTP header "phead".
package com.obraren.sceneadsdk.base.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class JsonHeaderRequest extends JsonObjectRequest {
    private final String header;

    public JsonHeaderRequest(int method, String url, JSONObject body, String header,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                             Object requestOption) {
        super(method, url, body, listener, errorListener);
        this.header = header;
        setShouldCache(false);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>(super.getHeaders());
        if (header != null) {
            headers.put("phead", header);
        }
        return headers;
    }
}
