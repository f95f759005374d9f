/*
 * Gives the common header from BaseNetControler.getPheadJson in two JSON types. getPheadGson
 * writes the org.json object out as text and parses it back into a Gson tree, so each call returns
 * a new tree.
 */
package com.quavafen.base.net;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavafen.base.net.bearhttp.BaseNetControler;

import org.json.JSONObject;

/**
 * The common request header "phead" ({@link BaseNetControler#getPheadJson}) as the web bridge and
 * the ad SDK take it.
 */
public class NetDataUtil {
    public static JsonObject getPheadGson(Context context) {
        return JsonParser.parseString(BaseNetControler.getPheadJson(context).toString()).getAsJsonObject();
    }

    public static JSONObject getObrarenPheadJson(Context context) {
        return BaseNetControler.getPheadJson(context);
    }
}
