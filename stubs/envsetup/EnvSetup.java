// Stand-in for the tea crash library's envsetup.EnvSetup (renamed package; not served): makes the
// report directory.
package envsetup;

import android.content.Context;

import java.io.File;

public class EnvSetup {

    public static void init(Context context) {
        new File(context.getFilesDir(), "tea_crash").mkdirs();
    }
}
