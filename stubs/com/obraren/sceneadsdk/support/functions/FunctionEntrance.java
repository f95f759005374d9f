// Stand-in for the maker's ad SDK class com.obraren.sceneadsdk.support.functions.FunctionEntrance
// (not served): the SDK's own user-feedback page can't be had, so the call only logs.
package com.obraren.sceneadsdk.support.functions;

import android.content.Context;
import android.util.Log;

public class FunctionEntrance {
    public static void launchUserFeedBackActivity(Context context) {
        Log.i("FunctionEntrance", "user feedback page requested by " + context);
    }
}
