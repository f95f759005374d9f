// Stand-in for LeakCanary under a renamed package (leak.LeakCanaryKit): the served LeakCanary 1.x
// needs the old support library and 2.x has another API, so this only remembers which
// Applications asked to be watched.
package leak;

import android.app.Application;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class LeakCanaryKit {
    private static final Set<Application> INSTALLED =
            Collections.newSetFromMap(new WeakHashMap<Application, Boolean>());

    public static synchronized boolean isInstalled(Application app) {
        return INSTALLED.contains(app);
    }

    public static synchronized void install(Application app) {
        INSTALLED.add(app);
    }
}
