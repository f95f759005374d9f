/*
 * One process-wide cached pool for the connection's loop tasks, created when the class loads and
 * never shut down.
 */
package threading;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared executor of the live connection's task loops (one daemon thread per running loop).
 */
public final class ThreadPools {
    /**
     * In a cached pool a new thread is made whenever no idle one is free, with no upper limit, and
     * idle threads end after sixty seconds. Daemon threads never keep the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "live-pipeline");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadPools() {
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
