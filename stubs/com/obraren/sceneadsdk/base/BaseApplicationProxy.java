// Stand-in for the maker ad SDK's BaseApplicationProxy: the application context the SDK works in.
package com.obraren.sceneadsdk.base;

import android.content.Context;

import com.quavafen.base.utils.ContextUtil;

public class BaseApplicationProxy {
    public static Context getContext() {
        return ContextUtil.get().getContext();
    }
}
