package app.garrelia;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.fanjun.keeplive.KeepLive;
import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.receiver.NotificationClickReceiver;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.utils.common.ProductTagUtils;
import com.obraren.sceneadsdk.base.net.RequestCallback;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.keeplive.data.NotificationBean;

import app.notification.NotificationRepository;
import prefs.PreferenceStore;
import app.thread.MainThreadPoster;

import java.util.HashMap;
import java.util.Map;

/**
 * 常驻通知
 */

public class ResidentNotifier {

    public static boolean enabled;

    private static final String CONTENT_KEY = "adSdkServiceNftContent";
    private static final String CAN_SHOW_KEY = "adSdkServiceCanShowNft";
    private static PreferenceStore store;

    public static void start(final Application application) {

        if(SceneAdSdk.getParams() != null){
            String notificationContent = SceneAdSdk.getParams().getNotificationContent();
            saveContent(application, StringUtils.isTrimEmpty(notificationContent) ? getPrdSlogan(SceneAdSdk.getPrdid()) : notificationContent);
            saveCanShow(application, SceneAdSdk.getParams().isCanShowNotification());
        }

        initAccount(application);

        MainThreadPoster.postDelayed(new Runnable() {
            @Override
            public void run() {
                NotificationEventListener listener = null;
                RemoteViews views = null;
                if(SceneAdSdk.getParams() != null){
                    listener = SceneAdSdk.getParams().getOnNotificationEventListener();
                    views = SceneAdSdk.getParams().getNotificationContentView();
                }
                fetchAndShow(application, listener, views);
            }
        }, 8000);
    }

    /**
     * 展示通知
     */
    private static void showNotification(@Nullable NotificationBean data, final Application application,
                                         final NotificationEventListener listener, RemoteViews views) {
        try {
            KeepLive.e = loadCanShow(application);
            KeepLive.b(enabled);
            KeepLive.a(SceneAdSdk.getParams().isEnableKeepLiveOnePixelActivity());
            String title = AppUtils.getAppName(application, application.getPackageName());
            String content = loadContent(application);
            if (content == null || content.trim().equals("")) {
                content = title + "守护中，持续帮您赚钱";
            }

            if (KeepLive.e && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && listener != null) {
                listener.onShow(title, content);
            }

            if (data != null && data.getNbarSwitch() == 1 && data.getNbarObject() != null) {
                NbarNotifier.getInstance(application).show(data, listener);
            } else {
                ForegroundNotification notification = buildNotification(application, title, content, listener);
                if (notification != null) {
                    notification.contentView(views);
                }
                KeepLive.a(application, KeepLive.RunMode.ROGUE, notification, new com.fanjun.keeplive.config.b_2() {
                    @Override
                    public void a() {

                    }

                    @Override
                    public void b() {

                    }
                });

                Map<String, Object> map = new HashMap<>();
                map.put("state_action", "展示");
                map.put("notice_style", 0);
                com.obraren.sceneadsdk.statistics.StatisticsManager.getInstance(application).trackEvent("resident_notice", map);
            }
        } catch (Exception e) {

        }
    }

    public static void fetchAndShow(Application application, NotificationEventListener listener, RemoteViews views) {
        NotificationRepository.getInstance(application)
                .fetchNotification(new RequestCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleNotification((NotificationBean) o);
                    }

                    public void handleNotification(@Nullable NotificationBean data) {
                        showNotification(data, application, listener, views);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        showNotification(null, application, listener, views);
                    }
                });
    }

    private static ForegroundNotification buildNotification(Context context, final String title,
                                                            final String content, final NotificationEventListener listener) {
        int smallIcon;
        SceneAdParams params = SceneAdSdk.getParams();
        if (params != null && params.getKeepLiveNoticeSmallIcon() > 0) {
            smallIcon = params.getKeepLiveNoticeSmallIcon();
        } else {
            smallIcon = AppUtils.getAppIconRes(context, context.getPackageName());
        }
        return new ForegroundNotification(title, content, smallIcon,
                // 点击通知时打开应用
                new com.fanjun.keeplive.config.a_2() {
                    @Override
                    public void a(Context context, Intent intent) {
                        try {
                            Intent intent1 = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                            if(listener != null){
                                listener.onClick(title, content);
                            }

                            Map<String, Object> map = new HashMap<>();
                            map.put("state_action", "点击");
                            map.put("notice_style", 0);
                            com.obraren.sceneadsdk.statistics.StatisticsManager.getInstance(context).trackEvent("resident_notice", map);
                        } catch (Exception e) {

                        }
                    }
                });

    }

    public interface NotificationEventListener {
        void onShow(String title, String content);

        void onClick(String title, String content);

        void onJump(String url);
    }

    private static void saveContent(Context context, String content) {
        initStorage(context);
        store.putString(CONTENT_KEY, content == null ? "" : content);
    }

    private static String loadContent(Context context) {
        initStorage(context);
        return store.getString(CONTENT_KEY);
    }

    private static void saveCanShow(Context context, boolean canShow) {
        initStorage(context);
        store.putBoolean(CAN_SHOW_KEY, canShow);
    }

    private static boolean loadCanShow(Context context) {
        initStorage(context);
        return store.getBoolean(CAN_SHOW_KEY);
    }

    private static boolean loadCanShowLockScreen(Context context) {
        initStorage(context);
        return store.getBoolean("adSdkCanShowLockScreen");
    }

    private static void initStorage(Context context) {
        if (store == null) {
            store = new PreferenceStore(context, "scenesdkother");
        }
    }

    public static void setEnabled(boolean enabled) {
        ResidentNotifier.enabled = enabled;
    }

    private static String getPrdSlogan(String prdid) {
        String defalutNtfContent = "";
        String prdTag = ProductTagUtils.getProductTag(prdid);
        if (StringUtils.isTrimEmpty(prdTag)) {
            return defalutNtfContent;
        }
        if (ProductTagUtils.TAG_BOOKKEEPING.equals(prdTag)) {
            defalutNtfContent = "保持记账良好习惯";
        } else if (ProductTagUtils.TAG_SHOPPING.equals(prdTag)) {
            defalutNtfContent = "购物先上趣专享";
        } else if (ProductTagUtils.TAG_EFFECTS.equals(prdTag)) {
            defalutNtfContent = "做特效弹指间";
        } else if (ProductTagUtils.TAG_CAR.equals(prdTag)) {
            defalutNtfContent = "养车年省5000元";
        }
        return defalutNtfContent;
    }

    public static void updateNotification(Context context, String content, RemoteViews views) {
        if (KeepLive.a != null) {
            saveContent(context, content);
            KeepLive.a.description(content == null ? "" : content);
            KeepLive.a.contentView(views);
            Intent intent = new Intent(context, NotificationClickReceiver.class);
            intent.setAction("KEEPLIVE_CLICK_NOTIFICATION");
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(13691,
                    com.fanjun.keeplive.config.c_2.b(context, KeepLive.a.getTitle(), KeepLive.a.getDescription()
                            , KeepLive.a.getIconRes(), KeepLive.a.getContentView(), intent));
        }
    }

    public static void initAccount(Context context) {
        try {
            com.obraren.sceneadsdk.keeplive.account.AccountHelper.init(context);
            String pkg = AppUtils.getAppName(context, context.getPackageName());
            com.obraren.sceneadsdk.keeplive.account.AccountHelper.addAccount(pkg, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
