/*
 * Classifies the device by a substring match on the lowercased Build.MANUFACTURER. The first
 * matching branch wins, and an unknown or null maker gives TYPE_OTHER.
 */
package com.quavafen.base.utils;

import android.os.Build;

/**
 * The phone maker, for behaviour that differs by ROM (push messages).
 */
public class DeviceUtils {
    public static final int TYPE_OTHER = 0;
    public static final int TYPE_XIAOMI = 1;
    public static final int TYPE_HUAWEI = 2;
    public static final int TYPE_OPPO = 3;
    public static final int TYPE_VIVO = 4;

    public static int getDeviceType() {
        // Lowercasing makes the match ignore the capitalisation of the maker string.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (maker.contains("xiaomi")) {
            return TYPE_XIAOMI;
        } else if (maker.contains("huawei") || maker.contains("honor")) {
            return TYPE_HUAWEI;
        } else if (maker.contains("oppo")) {
            return TYPE_OPPO;
        } else if (maker.contains("vivo")) {
            return TYPE_VIVO;
        }
        return TYPE_OTHER;
    }
}
