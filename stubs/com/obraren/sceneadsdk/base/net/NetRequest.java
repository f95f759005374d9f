// Stand-in for the maker SDK's com.obraren.sceneadsdk.base.net.NetRequest: its requestBuilder is the
// SDK's JSON request builder (see RequestBuilder).
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

public class NetRequest {
    public static RequestBuilder requestBuilder(Context context) {
        return RequestBuilder.create(context);
    }
}
