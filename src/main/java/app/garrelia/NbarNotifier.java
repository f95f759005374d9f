package app.garrelia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.fanjun.keeplive.KeepLive;
import com.fanjun.keeplive.config.ForegroundNotification;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.core.launch.LaunchHelper;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;
import com.obraren.sceneadsdk.base.net.RequestCallback;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.keeplive.data.NotificationBean;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import image.loader.ImageLoaderHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class NbarNotifier {

    private static NbarNotifier instance;
    private static RemoteViews views;
    private static ForegroundNotification notification;
    private static boolean timerStarted;

    private Context context;

    private NbarNotifier(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NbarNotifier getInstance(Context context) {
        if (instance == null) {
            synchronized (NbarNotifier.class) {
                if (instance == null) {
                    instance = new NbarNotifier(context);
                }
            }
        }
        return instance;
    }

    public void show(final NotificationBean data, final ResidentNotifier.NotificationEventListener listener) {
        int smallIcon;
        SceneAdParams params = SceneAdSdk.getParams();
        if (params != null && params.getKeepLiveNoticeSmallIcon() > 0) {
            smallIcon = params.getKeepLiveNoticeSmallIcon();
        } else {
            smallIcon = AppUtils.getAppIconRes(context, context.getPackageName());
        }
        notification = new ForegroundNotification("", "", smallIcon,
                // 点击通知时按跳转类型处理
                new com.fanjun.keeplive.config.a_2() {
                    @Override
                    public void a(Context context, Intent intent) {
                        try {
                            if (data.getNbarObject().getType() == 1) {
                                refreshCoin();
                                if(!timerStarted){
                                    onTick();
                                }
                            }
                            if(data.getNbarObject().getJumpType() == 1 && !TextUtils.isEmpty(data.getNbarObject().getJumpUrl())){
                                LaunchHelper.launch(context, data.getNbarObject().getJumpUrl());
                            } else if(data.getNbarObject().getJumpType() == 2){
                                if(listener != null){
                                    listener.onJump(data.getNbarObject().getJumpUrl());
                                }
                            } else {
                                Intent intent1 = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent1);
                            }

                            Map<String, Object> map = new HashMap<>();
                            map.put("state_action", "点击");
                            map.put("notice_style", data.getNbarObject().getType());
                            com.obraren.sceneadsdk.statistics.StatisticsManager.getInstance(context).trackEvent("resident_notice", map);
                        } catch (Exception e) {

                        }
                    }
                });

        views = new RemoteViews(context.getPackageName(), R.layout.sceneadsdk_notification_style_1);
        if(data.getNbarObject().getType() == 1){
            views.setImageViewResource(R.id.iv_icon, smallIcon);
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    refreshCoin();
                    if(!timerStarted){
                        onTick();
                    }
                }
            }, 0, 1000 * 60 * 2);
        } else {
            views.setTextViewText(R.id.tv_title, data.getNbarObject().getTitle());
            views.setTextViewText(R.id.tv_message, data.getNbarObject().getContent());
            views.setTextViewText(R.id.tv_btn, data.getNbarObject().getBtnText());
            final int fallbackIcon = smallIcon;
            ImageLoader.getInstance().displayImage(data.getNbarObject().getIconUrl(),
                    new ImageView(context), ImageLoaderHelper.getDisplayOptions(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    views.setImageViewResource(R.id.iv_icon, fallbackIcon);
                    refreshNotification();
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    Bitmap bitmap = Bitmap.createBitmap(loadedImage, 0, 0, loadedImage.getWidth(), loadedImage.getHeight());
                    views.setImageViewBitmap(R.id.iv_icon, bitmap);
                    refreshNotification();
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    views.setImageViewResource(R.id.iv_icon, fallbackIcon);
                    refreshNotification();
                }
            });
        }
        notification.contentView(views);
        refreshNotification();

        Map<String, Object> map = new HashMap<>();
        map.put("state_action", "展示");
        map.put("notice_style", data.getNbarObject().getType());
        com.obraren.sceneadsdk.statistics.StatisticsManager.getInstance(context).trackEvent("resident_notice", map);
    }

    private void onTick(){
    }

    private void refreshCoin(){
        IUserService userService = ServiceLocator.getService(IUserService.class);
        userService.getUserInfoFromNet(new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                handleUserInfo((UserInfoBean) o);
            }

            public void handleUserInfo(UserInfoBean data) {
                if (data != null && data.getUserCoin() != null) {
                    String content = String.format("我的现金豆:%d", data.getUserCoin().getCoin());
                    SpannableStringBuilder builder = new SpannableStringBuilder(content);
                    builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.notification_number_color)),
                            content.indexOf(":") + 1, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    views.setTextViewText(R.id.tv_title, builder);
                    refreshNotification();
                }
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    private void refreshNotification(){
        KeepLive.a(SceneAdSdk.getApplication(), KeepLive.RunMode.ROGUE, notification, new com.fanjun.keeplive.config.b_2() {
            @Override
            public void a() {

            }

            @Override
            public void b() {

            }
        });
    }
}
