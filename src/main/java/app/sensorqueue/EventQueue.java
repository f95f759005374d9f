/*
 * Buffers events in one list that send and flush both lock, and sends each finished batch to the
 * uploader. The list and the current header string are the shared state. A main-looper Handler
 * runs the delayed flush, so a timed upload happens on the main thread.
 */
package app.sensorqueue;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.sensorcore.EventSender;
import app.sensorcore.EventUploader;
import app.sensorcore.SensorEventUtils;

/**
 * Collects statistics events and uploads them in batches of {@link #BATCH_SIZE}, or
 * {@link #FLUSH_DELAY_MS} after the last event when fewer came, or on flush(). A batch is
 * {"header": <common header>, "list": [events]}; events sent under another header start a new batch.
 */
public class EventQueue {
    static final int BATCH_SIZE = 20;
    static final long FLUSH_DELAY_MS = 10 * 1000;

    private final EventUploader uploader;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<JSONObject> events = new ArrayList<>();
    /**
     * This is one Runnable instance, so removeCallbacks cancels exactly the task that postDelayed
     * queued.
     */
    private final Runnable flushTask = this::flush;
    private String header;

    public <T extends EventUploader & EventSender> EventQueue(T uploader) {
        this.uploader = uploader;
    }

    public void send(String headerStr, JSONObject message) {
        synchronized (events) {
            // A non-null header that differs from the pending one flushes the pending events
            // first, so each batch carries a single header.
            if (!events.isEmpty() && headerStr != null && !headerStr.equals(header)) {
                flush();
            }
            header = headerStr;
            events.add(message);
            if (events.size() >= BATCH_SIZE) {
                flush();
            } else {
                // Restarting the timer on every event measures the delay from the last event:
                // events at 0 s and 4 s flush at 14 s.
                handler.removeCallbacks(flushTask);
                handler.postDelayed(flushTask, FLUSH_DELAY_MS);
            }
        }
    }

    public void flush() {
        JSONObject batch = new JSONObject();
        synchronized (events) {
            // Cancels any queued timer, so a flush by size or by a caller is not followed by a
            // second, empty one.
            handler.removeCallbacks(flushTask);
            if (events.isEmpty()) {
                return;
            }
            try {
                // header must parse as a JSON object string. On an error the message is logged and
                // the events are still cleared.
                batch.put("header", header == null ? new JSONObject() : new JSONObject(header));
                batch.put("list", new JSONArray(events));
            } catch (JSONException e) {
                SensorEventUtils.log("事件打包失败 " + e.getMessage());
            }
            events.clear();
        }
        // This call runs outside the lock, except when send called flush while it already held the
        // lock.
        uploader.upload(batch);
    }
}
