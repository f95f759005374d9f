// Stand-in for the maker SDK's com.obraren.sceneadsdk.base.BaseApplicationProxy (not served): the
// SDK's application context, the one the app set in ContextUtil.
package com.obraren.sceneadsdk.base;

import android.content.Context;

import com.quavafen.base.utils.ContextUtil;

public class BaseApplicationProxy {

    public static Context getContext() {
        return ContextUtil.get().getContext();
    }
}
