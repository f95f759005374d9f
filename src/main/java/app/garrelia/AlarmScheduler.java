package app.garrelia;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

/**
 * 可同时管理多个定时任务
 */
public class AlarmScheduler {
    /**
     * Used when a broadcast has no id extra; normally no task is stored under it.
     */
    public static final int INVALID_ID = -1;
    private static final String ALARM_ID_KEY = "alarmId";

    private Context context;
    private String action;

    private AlarmManager alarmManager = null;
    private AlarmReceiver receiver = null;
    private SparseArray<AlarmTask> tasks = new SparseArray<>();

    public AlarmScheduler(Context context ,String action) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        receiver = new AlarmReceiver();
        this.action = action;
        registerReceiver();
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        context.registerReceiver(receiver, filter);
    }

    public interface AlarmListener {
        void onAlarm(int id);
    }

    /**
     * Cancels only the system alarms. Entries stay in tasks, so isScheduled still returns true for
     * them.
     */
    public void cancelAll() {
        for (int i = 0; i < tasks.size(); i++) {
            AlarmTask task = tasks.valueAt(i);
            alarmManager.cancel(task.intent);
        }
    }

    /**
     * 设置单次定时任务
     *
     * @param id    唯一ID
     * @param delay 何时执行
     * @param wakeUp 在系统休眠时是否唤醒系统
     * @param listener 定时事件监听器
     */
    public void scheduleOnce(int id, long delay, boolean wakeUp, AlarmListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("参数错误！listener不能为null");
        }
        try {
            Intent intent = new Intent(action);
            intent.putExtra(ALARM_ID_KEY, id);
            // The request code is the id, so scheduling the same id again replaces the earlier
            // PendingIntent and its extras. Different ids keep separate alarms.
            PendingIntent pintent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            long currentTime = System.currentTimeMillis();
            // The delay is counted from wall-clock time. For example, delay 300000 fires about
            // five minutes from now.
            long triggerTime = currentTime + delay;
            int type = wakeUp ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            alarmManager.set(type, triggerTime, pintent);
            // Overwrites any task under the same id, including its listener.
            tasks.put(id, new AlarmTask(pintent, listener, false, 0, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置精准的定时任务
     * <p>
     * 注意：当不考虑系统休眠时，可以采用精准定时器：
     *
     * <pre>
     * 	AlarmManager.setExactAndAllowWhileIdle  // 字面意思是：当系统休眠时，直至alarm被发送，也不会被中断
     * 	AlarmManager.SetExact  // 设置精准定时器
     * </pre>
     * <p>
     * 然而这种定时器会消耗额外的系统资源，因此，当只允许在非休眠（或者休眠之前，或者被唤醒之后的一段相对短的时间内）状态下，
     * 系统会自动决定发送alarm：AlarmManager.Set
     *
     * <pre>
     *
     * @param id     唯一ID
     * @param delay  第一次延时多久
     * @param interval 两次定时之间的间隔
     * @param wakeUp 记录在任务中的定时类型（实际定时始终使用RTC_WAKEUP）
     * @param listener  定时事件监听器
     */
    public void scheduleRepeating(int id, long delay, long interval, boolean wakeUp, AlarmListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("参数错误！listener不能为null");
        }
        try {
            Intent intent = new Intent(action);
            intent.putExtra(ALARM_ID_KEY, id);
            PendingIntent pintent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            long currentTime = System.currentTimeMillis();
            long triggerTime = currentTime + delay;
            int type = wakeUp ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            // Every branch uses RTC_WAKEUP. type is only stored in the task. On API 19+ the alarm
            // fires once, so the receiver re-arms it.
            if (Build.VERSION.SDK_INT >= 23) { // Android6.0
                /**
                 * 参考：setAndAllowWhileIdle(int type, long triggerAtMillis, PendingIntent operation)
                 * Schedule an alarm that is executed even when the device is in low power idle modes.
                 * This is the equivalent of {@link #setExact} except when the system is in low power
                 * idle modes.  In that case, an alarm set with this api may not go off until the system
                 * exits low power idle modes.
                 * */

                //由于android6.0的定时器必须重复设置，所以放到ReceScheduleiver里面。
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pintent);
            } else if (Build.VERSION.SDK_INT >= 19) { // Android4.4
                // setWindow delivers once, anywhere between triggerTime and triggerTime +
                // interval.
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, triggerTime, interval, pintent);
            } else {
                // setRepeating repeats by itself; the receiver does not re-arm on these versions.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, interval, pintent);
            }
            tasks.put(id, new AlarmTask(pintent, listener, true, type, interval));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消定时任务，一定要记得使用该方法取消定时
     *
     * @param id {@link #scheduleOnce(int, long, boolean, AlarmListener)}和
     *           {@link #scheduleRepeating(int, long, long, boolean, AlarmListener)}的第一个参数，唯一ID
     */
    public void cancel(int id) {
        AlarmTask task = tasks.get(id);
        if (task != null) {
            alarmManager.cancel(task.intent);
            tasks.remove(id);
        }
    }

    /**
     * 该id是否设置了定时器
     */
    public boolean isScheduled(int id) {
        return tasks.get(id) != null;
    }

    private class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AlarmScheduler.this.action.equals(action)) {
                // A missing extra gives INVALID_ID, which normally finds no task.
                int id = intent.getIntExtra(ALARM_ID_KEY, INVALID_ID);
                AlarmTask task = tasks.get(id);
                if (task != null) {
                    // A one-shot task is removed before its listener runs, so the listener can
                    // schedule the same id again.
                    if (!task.repeating) {
                        tasks.remove(id);//只执行一次！！
                    } else {
                        try {
                            //兼容Android 6.0+
                            if (Build.VERSION.SDK_INT >= 23) {
                                // The next alarm is counted from this delivery. With interval
                                // 1500000 it fires 25 minutes after now, so delays add up. Errors
                                // are swallowed and the listener still runs.
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + task.intervalMillis, task.intent);
                            } else if (Build.VERSION.SDK_INT >= 19) {
                                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + task.intervalMillis, task.intervalMillis, task.intent);
                            }
                        } catch (Throwable e) {
                        }
                    }
                    // Runs in onReceive, which by default is on the main thread.
                    task.listener.onAlarm(id);
                }
            }
        }
    }

    private class AlarmTask {
        PendingIntent intent;
        AlarmListener listener;
        boolean repeating;
        int alarmType;
        long intervalMillis;

        AlarmTask(PendingIntent intent, AlarmListener listener, boolean repeating, int alarmType, long interval) {
            this.intent = intent;
            this.listener = listener;
            this.repeating = repeating;
            this.alarmType = alarmType;
            this.intervalMillis = interval;
        }
    }
}
