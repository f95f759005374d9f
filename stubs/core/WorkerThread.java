// Stand-in for the tea crash library's core.WorkerThread (renamed package; not served): one background
// thread for the library's launch-time work.
package core;

import android.os.Handler;
import android.os.HandlerThread;

public class WorkerThread {
    private static Handler handler;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("tea-crash-worker");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
