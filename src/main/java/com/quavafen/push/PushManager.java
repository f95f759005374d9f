/*
 * Central push handling: stores the push client id locally and reports it to the server, saves
 * incoming messages to the local database, and posts notifications whose taps come back through
 * RouterBroadcastReceiver. A single instance holds the application context, one shared
 * NotificationCompat.Builder that is refilled on each post, and the NotificationManager. Incoming
 * messages go through dispatchReceived, which decides whether to show a notification and then
 * saves the message on a worker thread. AlarmReceiver calls showNotification for scheduled
 * messages and buildAndPostNotification for the sign-in reminder.
 */
package com.quavafen.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.gson.JsonObject;
import com.quavafen.base.bean.Action;
import com.quavafen.base.data.LoadDataCallback;
import com.quavafen.base.data.Task;
import com.quavafen.base.statistics.StatisticsUitls;
import com.quavafen.base.utils.DeviceUtils;
import com.quavafen.base.utils.GsonUtil;
import com.quavafen.base.utils.NativeJumpUtil;
import com.quavafen.base.utils.NotifyCompatYc;
import com.quavafen.base.utils.PreferencesManager;
import com.quavafen.base.utils.TestUtil;
import com.quavafen.push.bean.MessageInfo;
import com.quavafen.push.database.AccountDatabaseManager;

import events.MessageEvent;
import app.logging.Logger;
import app.push.ClientIdRemoteDataSource;

import org.greenrobot.eventbus.EventBus;

import java.util.Random;
import java.util.concurrent.Executors;

public class PushManager {
    public static final String ACTION_ROUTER = "router_action";
    public static final String ACTION_ALARM = "alarm_action";
    public static final String EXTRA_ROUTER_KEY = "router_key";
    public static final String EXTRA_NOTIFY_ID = "notify_id";
    public static final String EXTRA_CLIENT_STAT = "clientStat";
    public static final String EXTRA_SERVER_ID = "serverId";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";

    /**
     * Created on the first getInstance call; contexts passed on later calls are ignored.
     */
    private static PushManager instance;
    private static NotificationManager notificationManager;
    /**
     * Shared by every post, so buildAndPostNotification must reset each field it relies on,
     * including the large icon.
     */
    private NotificationCompat.Builder notificationBuilder;
    private Notification notification;
    /**
     * Inclusive bounds for random ids: nextInt(100000 - 1000 + 1) gives 0 to 99,000, and adding
     * 1000 gives 1000 to 100,000.
     */
    int maxNotificationId = 100000;
    int minNotificationId = 1000;
    private Random random;
    /**
     * Static lock that keeps the insert-and-release steps of saveMessage from overlapping across
     * its worker threads.
     */
    private static final Object DB_LOCK = new Object();
    private PreferencesManager preferences;
    private Context context;

    private PushManager(Context context) {
        this.context = context.getApplicationContext();
        preferences = PreferencesManager.getDefaultSharedPreference(context);
        initNotificationBuilder();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static PushManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushManager(context);
        }
        return instance;
    }

    private void initNotificationBuilder() {
        random = new Random();
        // This channel id matches the one passed to NotifyCompatYc when posting.
        notificationBuilder = new NotificationCompat.Builder(context, "com.quavafen.linkfa.whalenotify");
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setTicker("您有一条新通知");
        notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }


    /**
     * 更新个推clientid
     *
     * @param clientId
     */
    public void updateClientId(int type, String clientId) {
        // The id and type are saved before the empty check, so a null or empty id still overwrites
        // the stored values but is never sent to the server.
        saveClientId(clientId, type);
        if (clientId == null || clientId.isEmpty()) return;

        JsonObject obj = new JsonObject();
        obj.addProperty("gtId", clientId);

        Task task = new Task();
        task.setLoadingType(TaskConstants.ClientIdTaskKeys.TASK_UPDATE_CLIENT_ID);
        task.setObject(obj);
        // Both callbacks are empty, so a failed upload is neither retried nor reported.
        new ClientIdRemoteDataSource().beginTask(task, new LoadDataCallback() {
            @Override
            public void onLoadingFailed(String errMsg) {

            }

            @Override
            public void onLoadingSuccess(Object data) {

            }
        });
    }


    private void saveClientId(String clientId, int type) {
        preferences.putString("push_key_clientid_getui", clientId);
        preferences.putInt("push_key_type_getui", type);
        preferences.commit();
    }


    /**
     * 保存至数据库
     *
     * @param message
     */
    public void saveMessage(final MessageInfo message) {
        // 未设置时间时使用当前时间
        if (message.getTime() < 1) {
            // A time below 1, zero or negative, counts as unset.
            message.setTime(System.currentTimeMillis());
        }

        // 控制message群分组
        if (message.getUserId() == null) {
            // getDefaultMessageGroup returns null, so a message without a user id ends up with
            // MIN_LONG_STRING below.
            message.setUserId(getDefaultMessageGroup());
        }
        if (message.getUserId() == null) {
            message.setUserId(MessageInfo.MIN_LONG_STRING);
        }

        // Each call starts a new cached thread pool, so saves can run on separate threads; DB_LOCK
        // keeps their inserts one at a time.
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (DB_LOCK) {
                long id = AccountDatabaseManager.getInstance(context).getMessageInfoDao().insert(message);
                // A -1 from the DAO means the insert failed: the message gets no id, no flag is
                // set and no event is posted.
                if (id == -1) {
                    // 插入失败
                    return;
                }
                message.setId(id);
                // Only after a successful insert: sets has_new_message and posts MessageEvent 4 to
                // EventBus subscribers.
                preferences.putBoolean("has_new_message", true);
                EventBus.getDefault().post(new MessageEvent(4));

                // Releases the shared database manager after each insert; inserts from this
                // method are serialized so none is running at that moment.
                if(AccountDatabaseManager.getInstance(context) != null){
                    AccountDatabaseManager.getInstance(context).release();
                }
                }
            }
        });
    }


    /**
     * 处理反馈消息
     *
     * @param info
     */
    public void handleReceived(MessageInfo info) {
        // Same handling as handleReceivedSilently, except that a notification may be shown.
        dispatchReceived(info, true);
    }


    /**
     * 静默处理反馈消息，无弹框
     *
     * @param info
     */
    public void handleReceivedSilently(MessageInfo info) {
        dispatchReceived(info, false);
    }


    private void dispatchReceived(MessageInfo info, boolean notify) {
        // Locks on the PushManager class object, so dispatches from all threads run one at a time.
        synchronized (getClass()) {
            // 处理通知栏弹框
            if (DeviceUtils.getDeviceType() == 1) {
                // On device type 1 the pass-through flag is ignored.
                if (notify) {
                    showNotificationIfSupported(info);
                }
            } else {
                // On other devices, pass-through messages (passThrough 1) are only saved and never
                // shown.
                if (notify && info.getPassThrough() != 1) {
                    showNotificationIfSupported(info);
                }
            }

            // 统一保存到数据库
            if (info != null) {
                // Saving is asynchronous, so it may finish after this lock is released.
                saveMessage(info);
            }
        }
    }

    private boolean isMessageSaved(String serverId) {
        return AccountDatabaseManager.getInstance(context).getMessageInfoDao().findByServerId(serverId) != null;
    }


    /**
     * Only notify types 1 and 3 post a notification, both using the message's response params as
     * router key; the receive statistic is recorded for every type.
     */
    private synchronized void showNotificationIfSupported(MessageInfo info) {
        // 处理通知栏跳转
        int type = info.getNotifyType();
        if (type == 1) {
            String routerKey = info.getResponseParams();
            buildAndPostNotification(info.getIconUrl(), info.getTitle(), info.getContent(), routerKey, info.getClientStat(), info.getServerId());
        } else if (type == 3) {
            String routerKey = info.getResponseParams();
            buildAndPostNotification(info.getIconUrl(), info.getTitle(), info.getContent(), routerKey, info.getClientStat(), info.getServerId());
        }
        StatisticsUitls.tongJiView("receive_push", info.getServerId(), 0.0, info.getTitle(), null);
    }


    /**
     * A null message is ignored; any other is posted as it is, with no notify-type check.
     */
    public void showNotification(MessageInfo message) {
        if (message != null) {
            buildAndPostNotification(message.getIconUrl(), message.getTitle(), message.getContent(), message.getResponseParams(), message.getClientStat(), message.getServerId());
        }
    }


    /**
     * Posts a notification whose tap sends ACTION_ROUTER to RouterBroadcastReceiver, with router
     * key, stats and text as extras. The calling thread blocks while the icon downloads.
     */
    public void buildAndPostNotification(String iconUrl, String title, String content, String routerKey, int clientStat, String serverId) {
        Intent intent = new Intent(context, RouterBroadcastReceiver.class);
        intent.setAction(ACTION_ROUTER);
        intent.putExtra(EXTRA_ROUTER_KEY, routerKey);
        intent.putExtra(EXTRA_CLIENT_STAT, clientStat);
        intent.putExtra(EXTRA_SERVER_ID, serverId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        // A random request code in 1000 to 100,000 keeps PendingIntents apart. If a code repeats,
        // FLAG_UPDATE_CURRENT replaces the older intent's extras.
        int notifyId = random.nextInt(maxNotificationId - minNotificationId + 1) + minNotificationId;

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(content);
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher);

        // Clears any icon the previous post left on the shared builder.
        notificationBuilder.setLargeIcon((Bitmap) null);
        if (iconUrl != null) {
            FutureTarget<Bitmap> bitmapTarget;
            bitmapTarget = Glide.with(context).asBitmap().load(iconUrl).submit();

            try {
                // get() blocks until Glide delivers the bitmap; on any failure the error is
                // printed and the notification goes out without a large icon.
                Bitmap iconBmp = bitmapTarget.get();
                notificationBuilder.setLargeIcon(iconBmp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        notification = notificationBuilder.build();

        // The posted id is drawn again from the same range; an id already showing makes this
        // notification replace it.
        notifyId = random.nextInt(maxNotificationId - minNotificationId + 1) + minNotificationId;

        NotifyCompatYc.setONotifyChannel(notificationManager,notificationBuilder,"com.quavafen.linkfa.whalenotify","连连看通知");
        notificationManager.notify(notifyId, notification);
    }

    private String getDefaultMessageGroup() {
        return null;
    }


    /**
     * Handles notification taps. An empty router key opens the home page. Otherwise the key is
     * parsed as an Action and MainActivity is opened first. A go_to_tab launch then selects the
     * tab named in secondLaunch; any other launch value is used as an ARouter path and gets the
     * whole JSON as its action extra.
     */
    public static class RouterBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null)
                return;
            if (intent.getAction() == null)
                return;

            if (intent.getAction().equals(ACTION_ROUTER)) {
                String action = intent.getStringExtra(EXTRA_ROUTER_KEY);
                String title = intent.getStringExtra(EXTRA_TITLE);
                int clientStat = intent.getIntExtra(EXTRA_CLIENT_STAT, 0);
                String serverId = intent.getStringExtra(EXTRA_SERVER_ID);
                String content = intent.getStringExtra(EXTRA_CONTENT);

                if(TextUtils.isEmpty(action))
                {
                    NativeJumpUtil.jumpHomePage4Caesar(0);
                }else{
                    try {
                        Action action_new = GsonUtil.fromJson(action, Action.class);
                        ARouter.getInstance()
                                .build(Uri.parse("/main/MainActivity"))
                                .navigation();
                        // This uses contains, not equals, so any launch string that includes
                        // go_to_tab takes the tab path.
                        if(action_new.getLaunch().contains("go_to_tab")){//跳转到首页对应的tab
                            String secondLaunch = action_new.getSecondLaunch();
                            ARouter.getInstance()
                                    .build(Uri.parse("/main/MainActivity"))
                                    .withString("tabName",secondLaunch)
                                    .navigation();
                        }
                        else{
                            ARouter.getInstance()
                                    .build(Uri.parse(action_new.getLaunch()))
                                    .withString("action",action)
                                    .navigation();
                        }
                    } catch (Exception e) {
                        // Parse or navigation errors are logged only in debug mode but always
                        // printed, and the click statistic below is still recorded.
                        if (TestUtil.isDebugMode()) {
                            Logger.error("通知栏跳转出错");
                        }

                        e.printStackTrace();
                    }
                    // Clicks are counted only for taps with a non-empty router key.
                    StatisticsUitls.tongJiClick("receive_push", serverId, 0.0, title, null);
                }

            }
        }
    }

}
