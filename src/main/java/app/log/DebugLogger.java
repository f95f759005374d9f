/*
 * Lazily created singleton that buffers log messages in a deque of at most 1000 entries, dropping
 * the oldest once full. Logging is accepted only while enabled, not flushing and with positive
 * quota. tryFlush either starts a flush at once, if the buffer is full, or sets flushRequested so
 * that the log call that fills the buffer starts it. A flush hands sendLogs to MainThreadPoster,
 * which drains every entry into one numbered text block and then clears flushing.
 */
package app.log;

import android.text.TextUtils;

import com.obraren.sceneadsdk.base.BaseApplicationProxy;
import com.obraren.sceneadsdk.base.net.NetParams;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;

import app.thread.MainThreadPoster;

public class DebugLogger {

    private volatile static DebugLogger instance;

    private volatile boolean flushing = false;
    private volatile boolean flushRequested = false;
    private volatile boolean enabled = false;
    private volatile int quota = 5;

    private static final int MAX_ENTRIES = 1000;

    /**
     * Shared by sendLogs for every entry; formats as month, day, then time down to milliseconds.
     */
    DateFormat timeFormat = new SimpleDateFormat("MMdd HH:mm:ss.SSS");
    Date date = new Date();

    private Deque<LogEntry> entries = new ArrayDeque<>(1000);

    private DebugLogger() {
    }


    /**
     * Double-checked locking: the volatile instance field lets callers skip the lock once the
     * logger exists.
     */
    public static DebugLogger getInstance() {
        if (instance == null) {
            synchronized (DebugLogger.class) {
                if (instance == null) {
                    instance = new DebugLogger();
                }
            }
        }
        return instance;
    }

    public void log(String tag, String logMessage) {
        // 跳过网络请求日志
        if (TextUtils.equals(tag, "NetRequest")) {
            return;
        }
        if (!enabled) return;
        if (flushing) return;
        // With no quota left, the buffer is emptied and the message dropped.
        if (quota < 1) {
            entries.clear();
            return;
        }
        LogEntry entry = null;
        // At 1000 entries the oldest entry object is removed and reused for the new message, so
        // the size stays at 1000.
        if (entries.size() >= MAX_ENTRIES) {
            entry = entries.pollFirst();
        }
        if (entry == null) {
            entry = new LogEntry();
        }
        entry.setMessage(logMessage);
        entry.setTimestamp(System.currentTimeMillis());
        entries.offerLast(entry);

        // 已标记flushRequested时，等缓存达到最大值再处理日志
        if (flushRequested) {
            if (entries.size() >= MAX_ENTRIES) {
                tryFlush();
            }
        }
    }

    public void tryFlush() {
        // A flush needs all four conditions, including a full buffer of 1000 entries.
        if (enabled && (!flushing) && quota > 0 && entries.size() >= MAX_ENTRIES) {
            flushing = true;
            MainThreadPoster.post(this::sendLogs);
        } else {
            // 标记flushRequested为true，等缓存达到最大值时再处理日志
            if (!flushing) {
                flushRequested = true;
            }
        }
    }


    /**
     * Builds the network parameters, a blank line, then one line per entry such as "No.1 <time>:
     * <message>", numbered from 1. The loop empties the deque, and resetting flushing afterwards
     * lets log accept messages again.
     */
    private void sendLogs() {
        StringBuilder sb = new StringBuilder();
        sb.append(NetParams.getParams(BaseApplicationProxy.getContext()).toString());
        sb.append("\n\n");
        int nums = 1;
        while (true) {
            LogEntry entry = entries.pollFirst();
            if (entry == null) {
                break;
            }
            date.setTime(entry.getTimestamp());
            sb.append("No.");
            sb.append(nums);
            sb.append(" ");
            sb.append(timeFormat.format(date));
            sb.append(":   ");
            sb.append(entry.getMessage());
            sb.append("\n");
            nums++;
        }
        flushing = false;

    }

    public boolean isEnabled() {
        return enabled;
    }


}
