// Stand-in for the tea crash library's envcheck.EnvChecker (renamed package; not served): crash capture
// is blocked where there is nowhere to keep reports (no files dir).
package envcheck;

import android.content.Context;

public class EnvChecker {

    public static boolean isBlocked(Context context) {
        return context.getFilesDir() == null;
    }
}
