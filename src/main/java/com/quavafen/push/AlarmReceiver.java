/*
 * Handles the repeating alarm broadcast for stored push messages. On a pool thread, each alarm
 * scans every saved message and shows those whose time lies within 90 seconds either side of now.
 * Shown messages of notify type 1 are deleted so they fire only once. Meanwhile, on the receiver's
 * own thread, it may post a sign-in reminder during the 10 o'clock hour, built from a JSON string
 * in the app config.
 */
package com.quavafen.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.quavafen.base.bean.AppConfigInfo;
import com.quavafen.base.utils.AppUtils;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.push.bean.MessageInfo;
import com.quavafen.push.database.AccountDatabaseManager;

import java.util.Calendar;
import java.util.List;

import app.logging.Logger;

import org.json.JSONObject;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Half-width of the matching window in milliseconds: 90 * 1000 = 90,000, so a message up to 90
     * seconds early or late still matches.
     */
    public static final long ALARM_WINDOW_MILLIS = 90 * 1000;


    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent == null)
            return;


        if (PushManager.ACTION_ALARM.equals(intent.getAction())) {
            // The database scan is queued on the pool, and the sign-in check below goes ahead
            // without waiting for it.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    List<MessageInfo> list = AccountDatabaseManager.getInstance(ContextUtil.get().getContext()).getMessageInfoDao().getAll();
                    if (list == null || list.isEmpty()) return;

                    for (int i = 0; i < list.size(); i++) {
                        MessageInfo info = list.get(i);
                        long time = info.getTime();
                        // Example: with now at 1,000,000 ms, a message matches when its time is
                        // above 910,000 and at most 1,090,000.
                        if ((System.currentTimeMillis() - ALARM_WINDOW_MILLIS) < time && time <= (System.currentTimeMillis() + ALARM_WINDOW_MILLIS)) {
                            PushManager.getInstance(context).showNotification(info);
                            // Messages of other types stay stored, so any later alarm whose window
                            // still covers their time shows them again.
                            if (info.getNotifyType() == 1)
                                AccountDatabaseManager.getInstance(ContextUtil.get().getContext()).getMessageInfoDao().deleteById(info.getId());
                        }
                    }
                }
            });

            // The reminder needs both preference checks to pass and the local hour to read 10,
            // that is 10:00 to 10:59.
            if(AppUtils.isOpenSignNotify() && AppUtils.isNeedSignNotify() && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 10){
                Logger.log("sign", "签到提醒");
                String jsonStr = getSignNotifyUrl();
                if(!TextUtils.isEmpty(jsonStr)){
                    try {
                        JSONObject jSONObject = new JSONObject(jsonStr);
                        String iconUrl = jSONObject.optString("icon");
                        String title = jSONObject.optString("title");
                        String content = jSONObject.optString("content");
                        String action = jSONObject.optString("action");

                        // With no action the reminder is skipped and not marked as sent, so a
                        // later alarm in the same hour tries again.
                        if(!TextUtils.isEmpty(action)){
                            PushManager.getInstance(context).buildAndPostNotification(iconUrl, title, content, action, 0, "0");
                            AppUtils.setSignNotify();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Returns null when the config or its urls block is missing; the caller treats that like an
     * empty string and posts nothing.
     */
    private String getSignNotifyUrl(){
        if(AppConfigInfo.getIntance().getConfig() == null
                || AppConfigInfo.getIntance().getConfig().getUrls() == null)
            return null;

        return AppConfigInfo.getIntance().getConfig().getUrls().getSignNotifyAction();
    }


}
