// Stand-in for the maker ad SDK's Constants: where the SDK keeps its files.
package com.obraren.sceneadsdk.base.common;

import android.os.Environment;

import java.io.File;

public class Constants {
    public static class Path {
        public static final String IMAGE_CACHE_PATH = Environment.getExternalStorageDirectory()
                + File.separator + "scenesdk" + File.separator + "image_cache";
    }
}
