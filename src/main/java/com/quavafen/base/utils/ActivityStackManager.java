/*
 * Tracks live activities in creation order: onActivityCreated appends, onActivityDestroyed
 * removes, and the other callbacks do nothing. init registers the callbacks once, so activities
 * created before init are never recorded. The lock guards every add, remove and read of the list.
 */
package com.quavafen.base.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities in start order, kept from the Application's activity lifecycle
 * callbacks (the Application calls init once): the top one, and closing them all (leaving the
 * app).
 */
public class ActivityStackManager implements Application.ActivityLifecycleCallbacks {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    private final List<Activity> activities = new ArrayList<>();
    private Application application;

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        // Later calls are ignored, so the callbacks are never registered twice and no activity is
        // added twice.
        if (this.application == null) {
            this.application = application;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    /** The activity started last and not yet destroyed, or null. */
    public synchronized Activity getTopActivity() {
        // "Top" here means the last one created, so an older activity brought back to the front is
        // not the one returned.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void finishAllActivity() {
        List<Activity> open;
        synchronized (this) {
            // The list is copied under the lock and the activities are finished outside it, so the
            // list can change during the loop without breaking it. Activities are finished newest
            // first.
            open = new ArrayList<>(activities);
        }
        for (int i = open.size() - 1; i >= 0; i--) {
            if (!open.get(i).isFinishing()) {
                open.get(i).finish();
            }
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
