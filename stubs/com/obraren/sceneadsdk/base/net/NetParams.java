// Stand-in for the maker SDK's com.obraren.sceneadsdk.base.net.NetParams (not served): the common
// request header ("phead") sent with every SDK request, as the app's PheadProvider gives it.
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONObject;

public class NetParams {

    public static JSONObject getParams(Context context) {
        return SceneAdSdk.getParams().getPheadProvider().getPheadJson();
    }
}
