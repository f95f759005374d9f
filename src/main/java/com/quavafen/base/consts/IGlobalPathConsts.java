/*
 * Builds external-storage paths once, at interface initialization: PATH_MAIN joins SDCARD and the
 * "whale" folder, and each cache, log and download path appends one more name to PATH_MAIN with
 * File.separator. With SDCARD /storage/emulated/0, PATH_LOG becomes
 * /storage/emulated/0/whale/debug_log.txt. EXTRA_PARAMS and EXTRA_FINISH are plain keys, not
 * paths.
 */
package com.quavafen.base.consts;

import android.os.Environment;

import java.io.File;

public interface IGlobalPathConsts {
    /**sdcard的存放路径(不带/)*/
    String SDCARD = Environment.getExternalStorageDirectory().getPath();

    String SDCARD_FOLDER_NAME = "whale";

    /**主存放路径*/
    String PATH_MAIN = SDCARD + File.separator + SDCARD_FOLDER_NAME;

    /**数据缓存路径*/
    String PATH_DATA_CACHE = PATH_MAIN + File.separator + "data_cache";

    /**图片缓存路径*/
    String PATH_IMAGE_CACHE = PATH_MAIN + File.separator + "images_cache";

    /**分享图片缓存*/
    String PATH_IMAGE_SCAN = PATH_MAIN + File.separator + "images_scan";

    String PATH_CAMERA_IMAGE = PATH_MAIN + File.separator + "images_camera";

    String PATH_LOG = PATH_MAIN + File.separator + "debug_log.txt";

    String PATH_FILE_DOWNLOAD = PATH_MAIN + File.separator + "downloads";

    String PATH_ADDRESS_TEST_FILE = PATH_MAIN + File.separator + "test.txt";

    String OPEN_REPACKET_FILE = PATH_MAIN + File.separator + "net.txt";

    String EXTRA_PARAMS = "ExtraData";
    String EXTRA_FINISH = "ExtraFinish";
}
