/*
 * Installs LeakCanaryKit on the given Application unless it already reports being installed, so
 * repeat calls do nothing.
 */
package com.quavafen.performance;

import android.app.Application;

import leak.LeakCanaryKit;

public class LeakCanaryInitializer{
    public static void installLeakCanary(Application app) {
        if (LeakCanaryKit.isInstalled(app))
            return;
        LeakCanaryKit.install(app);
    }
}
