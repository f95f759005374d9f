// Stand-in for the maker SDK's com.obraren.sceneadsdk.base.net.BaseNetModel (not served): an older
// base of request classes, the same as BaseNetController.
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

public abstract class BaseNetModel extends BaseNetController {

    protected BaseNetModel(Context context) {
        super(context);
    }
}
