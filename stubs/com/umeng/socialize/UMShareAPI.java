// Stand-in for Umeng share's com.umeng.socialize.UMShareAPI (not served): the share entry that
// activities hand their results to; the stand-in starts no share activity, so it has none to finish.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
