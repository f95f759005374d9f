// Stand-in for the maker SDK's com.obraren.sceneadsdk.base.common.Constants (not served): only the
// image cache path the app reads.
package com.obraren.sceneadsdk.base.common;

import android.os.Environment;

public final class Constants {

    public static final class Path {
        public static final String IMAGE_CACHE_PATH =
                Environment.getExternalStorageDirectory().getPath() + "/xmscenesdk/image_cache/";
    }
}
