// Stand-in for the tea crash library's core.CrashEngine (renamed package; not served): catches uncaught
// Java exceptions, stores a report (app id, channel, stack, thread, times, custom info, collected
// context), tells the callbacks, then hands the exception to the handler that was there before.
package core;

import android.content.Context;

import com.bytedance.tea.crash.CrashConfig;
import com.bytedance.tea.crash.CrashState;

import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;

import collector.CollectorManager;

public class CrashEngine implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final CrashConfig config;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashEngine(Context context, CrashConfig config) {
        this.context = context;
        this.config = config;
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        StringWriter stack = new StringWriter();
        error.printStackTrace(new PrintWriter(stack));
        try {
            JSONObject report = new JSONObject();
            report.put("type", "java");
            report.put("app_id", config.getAppId());
            report.put("channel", config.getChannel());
            report.put("process", context.getApplicationInfo().processName);
            report.put("thread", thread.getName());
            report.put("crash_time", System.currentTimeMillis());
            report.put("launch_time", CrashState.getStartTime());
            report.put("stack", stack.toString());
            report.put("custom", new JSONObject(CrashState.getDispatcher().getCustomInfo()));
            report.put("context", CollectorManager.getInstance().collect());
            CrashState.getStore().save(report);
        } catch (Exception ignored) {
        }
        CrashState.getDispatcher().dispatch("java", stack.toString(), thread);
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
