/*
 * Start helpers shared by the app-level tests. launch finds the launcher activity through the
 * package manager, builds it, and runs the main looper until it starts another activity. It then
 * builds that activity and tears the launcher down if it is finishing. idle is the one way these
 * helpers move the main looper's clock, and hasMainScreen reports through reflection whether
 * ARouter's main group holds the main route.
 */
package com.quavafen.link;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part of a start: the launcher activity the manifest names, then the activity it
 * opens, as Android would start them, and the launcher destroyed once it has finished (the
 * Application, NewApplication, is made by Robolectric).
 */
public final class AppStart {
    /**
     * Private constructor, because the class holds static helpers only.
     */
    private AppStart() {
    }

    /** Whether the route table holds the main screen (it comes in with the pages it needs). */
    public static boolean hasMainScreen() {
        try {
            Map<String, Object> atlas = new HashMap<>();
            // Loaded by name, so this compiles without the class. Any reflective failure,
            // including a missing class, makes the method answer false.
            Object table = Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$main")
                    .getConstructor().newInstance();
            // loadInto fills the map with the group's path-to-route entries.
            table.getClass().getMethod("loadInto", Map.class).invoke(table, atlas);
            return atlas.containsKey("/main/MainActivity");
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    /** Starts the launcher activity and follows it to the activity it opens; returns that one. */
    public static ActivityController<? extends Activity> launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Needs at least one launcher activity in the manifest; the first match is the one
        // started.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        Class<? extends Activity> launcher = activityClass(found.get(0).activityInfo.name);
        ActivityController<? extends Activity> first = Robolectric.buildActivity(launcher, main).setup();
        Intent next = null;
        // Up to 50 rounds of 100 ms of looper time (5 s of simulated time in all), so a delayed
        // startActivity from the launcher is still caught.
        for (int i = 0; i < 50 && next == null; i++) {
            idle(100);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("the launcher opened nothing");
        }
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(activityClass(next.getComponent().getClassName()), next).setup();
        // A launcher that stays open is left running.
        if (first.get().isFinishing()) { // Android destroys a finishing activity once the next one shows
            first.pause().stop().destroy();
        }
        // One more 100 ms, so work the new activity posts right after setup runs before it is
        // returned.
        idle(100);
        return controller;
    }

    /** Runs the main looper on for the given time (posted work, frames, delays). */
    public static void idle(long ms) {
        // idleFor moves the paused looper's clock forward and runs every task due in that time,
        // including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(name);
    }
}
