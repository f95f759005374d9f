// Stand-in for the maker's ad SDK constants com.obraren.sceneadsdk.base.common.IConstants (not
// served): the SDK's folders on external storage, made when first used.
package com.obraren.sceneadsdk.base.common;

import android.os.Environment;

import java.io.File;

public interface IConstants {
    interface Dirs {
        String ROOT = Environment.getExternalStorageDirectory() + File.separator + "sceneadsdk";
        String APK_DIR = Made.dir(ROOT + File.separator + "apk");
        String DATA_DIR = Made.dir(ROOT + File.separator + "data");
    }

    final class Made {
        private Made() {
        }

        static String dir(String path) {
            new File(path).mkdirs();
            return path;
        }
    }
}
