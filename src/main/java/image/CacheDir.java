/*
 * Keeps one lazily created, process-wide directory under the app's external files area, which the
 * image helpers use for temporary pictures. getInstance returns the shared object, init must run
 * before getDir returns anything but null, and each later init call deletes the files already in
 * the directory.
 */
package image;

import android.content.Context;

import java.io.File;

public class CacheDir {

    private File dir;

    /**
     * Marked volatile so that the double-checked lock in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile CacheDir instance;

    public static CacheDir getInstance() {
        if (instance == null) {
            synchronized (CacheDir.class) {
                if (instance == null) {
                    instance = new CacheDir();
                }
            }
        }
        return instance;
    }

    private CacheDir() {
    }

    // Creates the directory, or empties it if it already exists
    public void init(Context context) {
        File externalFilesDir = context.getExternalFilesDir(null);
        dir = new File(externalFilesDir, "linghit_login");
        if (!dir.exists()) {
            dir.mkdirs();
        } else {
            File[] files = dir.listFiles();
            for (File file : files) {
                file.delete();
            }
        }
    }

    public File getDir() {
        return dir;
    }
}
