/*
 * Test helpers that start the replacement server, point the app at it, and pump Robolectric's main
 * looper while waiting on asynchronous results.
 */
package app.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.quavafen.base.utils.ContextUtil;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/** Starts the replacement server and points the app's base-URL setting (the debug URL) at it. */
public final class Backend {
    private Backend() {
    }

    public static BackendServer start() throws Exception {
        BackendServer server = BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ContextUtil.get().setContext(app);
        // commit writes synchronously, so the URL is stored before any request that follows. The
        // preference file and the key share the name key_debug_url.
        app.getSharedPreferences("key_debug_url", 0).edit().putString("key_debug_url", server.baseUrl()).commit();
        return server;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before the deadline, so one that already holds returns at once.
        // Each pass runs the queued main-looper tasks and then sleeps 20 ms, giving background
        // threads time to progress.
        while (!condition.getAsBoolean()) {
            // After 10 s an AssertionError fails the test instead of letting it hang.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Lets the main looper's clock run on (delayed posts such as the statistics batch). */
    public static void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    public static List<BackendServer.Request> awaitReceived(BackendServer server, String path, int count)
            throws InterruptedException {
        // Returns a fresh received() list, which may hold more than count requests.
        await(() -> server.received(path).size() >= count);
        return server.received(path);
    }
}
