/*
 * Runs a repeating heartbeat through the shared "heartbeat" AlarmScheduler with alarm id 4. It
 * first fires five minutes after start and then every 25 minutes. Each firing tracks an
 * sdk_heartbeat event, runs NetHolder.check, requests the config again and logs the trigger time.
 * Log lines go to logcat in debug mode and to heartbeat.txt when the SDK params allow log files.
 */
package app.garrelia;

import android.content.Context;
import android.util.Log;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import net.keep.NetHolder;

import org.json.JSONObject;

/**
 * 心跳定时器管理器，使用AlarmManager定时上报心跳并刷新配置
 */
public class HeartbeatTimer {

    private static Timer timer;
    private static AlarmScheduler scheduler;
    private static final int INITIAL_DELAY_MS = 5 * 60 * 1000;//第一次触发为5分钟
    private static final int PERIOD_MS = 25 * 60 * 1000;//25分钟触发一次

    private static final String LOG_FILE_NAME = "heartbeat.txt";

    public static void start() {
        // Calling start again cancels alarm 4 before re-arming it, so a restart replaces the alarm
        // instead of adding a second one.
        if (scheduler != null) {
            scheduler.cancel(4);
        } else {
            scheduler = AlarmSchedulerProvider.getInstance(SceneAdSdk.getApplication()).getScheduler("heartbeat");
        }

        log(formatNow() + " 开始心跳定时器");

        // Delay 300000 ms (5*60*1000) and interval 1500000 ms (25*60*1000); wakeUp is true.
        scheduler.scheduleRepeating(4, INITIAL_DELAY_MS, PERIOD_MS, true, new AlarmScheduler.AlarmListener() {
            @Override
            public void onAlarm(int id) {

                Context context = SceneAdSdk.getApplication();
                // With no application the tracking and refresh are skipped, but the trigger is
                // still logged.
                if (context != null) {
                    JSONObject jsonObject = new JSONObject();
                    com.obraren.sceneadsdk.statistics.StatisticsManager.getInstance(context).track("sdk_heartbeat", jsonObject);
                    refresh(context);
                }

                log(formatNow() + " 心跳定时器触发");
            }
        });

    }

    private static void log(String content) {
        if (SceneAdSdk.isDebug()) {
            Log.i("xmscenesdk", content);
        }
        // Null SDK params count as not allowed to write the log file.
        boolean canWriteLogFile = SceneAdSdk.getParams() != null && SceneAdSdk.getParams().isCanWriteLogFile();
        if (canWriteLogFile) {
            LogUtils.saveLocal(LOG_FILE_NAME).a(content);
        }
    }

    private static void refresh(Context context) {
        NetHolder.check(context);

        SceneAdSdk.requestXmossConfig();
    }

    public static String formatNow() {
        Date date = new Date();
        // A new formatter is made on each call and uses the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }
}
