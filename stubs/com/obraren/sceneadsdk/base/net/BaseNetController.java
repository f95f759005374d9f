// Stand-in for the maker SDK's com.obraren.sceneadsdk.base.net.BaseNetController (not served): base of
// the SDK's request controllers; builds "<host><service><path>" URLs and hands out a RequestBuilder.
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

public abstract class BaseNetController {
    protected Context mContext;

    protected BaseNetController(Context context) {
        this.mContext = context == null ? null : context.getApplicationContext();
    }

    protected abstract String getFunName();

    protected String getUrl(String path) {
        return getUrl(getFunName(), path);
    }

    protected String getUrl(String funName, String path) {
        return NetUrlUtils.buildUrl(NetUrlUtils.getHost(), funName, path);
    }

    /** The statistics ("xmsensors") URL of the path; it lives on the same host. */
    protected String getHostXmsensors(String path) {
        return NetUrlUtils.buildUrl(NetUrlUtils.getHost(), getFunName(), path);
    }

    protected RequestBuilder requestBuilder() {
        return RequestBuilder.create(mContext);
    }
}
