/*
 * Keeps one process-wide provider that holds one AlarmScheduler per type string, built on the
 * application context when one exists. Each scheduler listens for an action made of package name,
 * ACTION_SUFFIX and type, so every call for the same type shares one scheduler and one receiver.
 */
package app.garrelia;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

/**
 *  工厂模式使用
 */

public class AlarmSchedulerProvider {
    private static final String ACTION_SUFFIX = ".common.action.alarm.";
    private static AlarmSchedulerProvider instance;
    private Context context;
    private HashMap<String, AlarmScheduler> schedulers = new HashMap<>();

    private AlarmSchedulerProvider(Context context) {
        Context appContext = context.getApplicationContext();
        this.context = appContext != null ? appContext : context;
    }

    public static AlarmSchedulerProvider getInstance(Context context) {
        if (instance == null) {
            instance = new AlarmSchedulerProvider(context);
        }
        return instance;
    }

    /**
     * 每一种类型的定时器用type标识，同一个type就是同一个定时器，所以请保持唯一性
     */
    public AlarmScheduler getScheduler(String type) {
        // A null or empty type gives null instead of a scheduler.
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        AlarmScheduler result = null;
        // The lock makes lookup and creation one step, so two callers cannot register two
        // receivers for one type.
        synchronized (schedulers) {
            result = schedulers.get(type);
            if (result == null) {
                result = new AlarmScheduler(context, context.getPackageName() + ACTION_SUFFIX + type);
                schedulers.put(type, result);
            }
        }
        return result;
    }
}
