// Stand-in for the maker's ad SDK launch-handler chain (imported as launch.LaunchHandle): each
// handler tries a launch message itself (doLaunchSelf) and otherwise hands it to the next one.
package com.obraren.sceneadsdk.adcore.core.launch;

import android.content.Context;

public abstract class LaunchHandle {
    private LaunchHandle next;

    public LaunchHandle setNextLaunchHandle(LaunchHandle next) {
        this.next = next;
        return next;
    }

    public boolean doLaunch(Context context, String message) {
        return doLaunchSelf(context, message) || (next != null && next.doLaunch(context, message));
    }

    public abstract boolean doLaunchSelf(Context context, String message);
}
