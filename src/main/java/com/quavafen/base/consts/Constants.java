/*
 * Groups shared keys into nested interfaces: server addresses, request keys, a download path and
 * SharedPreferences names.
 */
package com.quavafen.base.consts;

import android.os.Environment;

import java.io.File;

public interface Constants {

    interface Net {
        String SEVER_ADDRESS = "https://api.example/";
        String SEVER_ADDRESS_LOCAL = "https://test.api.example/";

        String CLASSIFICATION_INFO_PVERSION = "30";
    }

    interface NetKey {
        String KEY_PHEAD = "phead";
        String KEY_DATA = "data";
        String ID = "id";
    }


    interface Path {
        //sdcard的存放路径(不带/)
        public static final String SDCARD = Environment.getExternalStorageDirectory().getPath();
        /**
         * QUAVAFEN_DOWNLOAD_FILE_PATH 下载文件夹的
         */
        public static final String QUAVAFEN_DOWNLOAD_FILE_PATH = "link" + File.separator + "downloads";

        /**
         * Built once from SDCARD; with SDCARD /storage/emulated/0 this is
         * /storage/emulated/0/link/downloads.
         */
        public static final String DOWNLOAD_FILE_PATH = SDCARD + File.separator + QUAVAFEN_DOWNLOAD_FILE_PATH;

    }

    interface SharedPreferencesKey {
        String UPDATE_APP_SP_NAME = "update_app_sp_name";
        String CARLIFE_LATLNG = "carlife_latlng";

        String IS_TODAY = "is_tody";



    }
}
