/*
 * Small java.io helpers for the app's external-storage folder, each reporting success as a boolean
 * and printing an IOException instead of throwing it. Every method creates the missing parent
 * folders before it touches the file. writeFileToSD builds on createNewFile, which deletes and
 * recreates the target so that the write always starts from an empty file.
 */
package com.quavafen.base.utils;

import com.quavafen.base.consts.IGlobalPathConsts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Files under the app's folder on external storage (pop-up images, developer settings).
 */
public class FileUtil {
    /** The app's folder on external storage, ending in "/". */
    public static final String SDCARD_PATH = IGlobalPathConsts.PATH_MAIN + File.separator;

    /** Copies the stream into the file (creating its folder) and closes the stream. */
    public static boolean copyToFile(InputStream inputStream, File destFile) {
        // If the folder cannot be made, the mkdirs result is not checked here; the
        // FileOutputStream below then fails, and its IOException makes the method return false.
        try {
            File parent = destFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // Putting the caller's stream in the try-with-resources closes it together with the
            // output, even when a read or write fails, so the caller must not use it afterwards.
            try (InputStream in = inputStream; OutputStream out = new FileOutputStream(destFile)) {
                byte[] buffer = new byte[8192];
                int read;
                // read answers -1 at the end of the stream, which ends the loop; any positive
                // count is written as it arrives.
                while ((read = in.read(buffer)) >= 0) {
                    out.write(buffer, 0, read);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * exists() is also true when the path is a plain file, so true does not by itself prove that a
     * folder is there; otherwise the result is that of mkdirs, which also makes missing parents.
     */
    public static boolean mkDir(String path) {
        File dir = new File(path);
        return dir.exists() || dir.mkdirs();
    }

    /** Creates the file and its folder; an existing file is replaced when deleteOld is true. */
    public static boolean createNewFile(String path, boolean deleteOld) {
        File file = new File(path);
        try {
            // With deleteOld false, an existing file counts as success and is left untouched. With
            // true, the file is deleted, and if that delete fails, createNewFile below returns
            // false because the file is still there.
            if (file.exists()) {
                if (!deleteOld) {
                    return true;
                }
                file.delete();
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // createNewFile answers false when the file already exists and true only when it made
            // a new, empty file.
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Writes the text (UTF-8) to the file, replacing its content. */
    public static boolean writeFileToSD(String path, String content) {
        // Passing true empties any old file first, so shorter new text never leaves a tail of the
        // old content; null content leaves an empty file.
        if (!createNewFile(path, true)) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
