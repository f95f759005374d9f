// Stand-in for the maker SDK's com.obraren.sceneadsdk.base.net.NetResponseUtils (not served): reads
// the "data" part of a server answer {"result":{"status":1,"msg":...},"data":...}.
package com.obraren.sceneadsdk.base.net;

import org.json.JSONObject;

public class NetResponseUtils {

    public static Object getData(JSONObject response) {
        return response == null ? null : response.opt("data");
    }

    /** True when the answer carries no result block or its status is 1. */
    static boolean isSuccess(JSONObject response) {
        JSONObject result = response == null ? null : response.optJSONObject("result");
        return result == null || result.optInt("status", 1) == 1;
    }

    static String getMessage(JSONObject response) {
        JSONObject result = response == null ? null : response.optJSONObject("result");
        return result == null ? null : result.optString("msg", null);
    }
}
