// Stand-in for the maker ad SDK's FileUtils: file name and directory helpers.
package com.obraren.sceneadsdk.base.utils;

import java.io.File;

public class FileUtils {
    /** The text after the last dot of the name; a name without a dot is returned whole. */
    public static String getFileExtension(String name) {
        if (name == null) return null;
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(dot + 1);
    }

    public static boolean createDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
