// Stand-in for the maker ad SDK's SceneAdParams: the app's start-up settings for the SDK, built with
// builder(). The notification listener is kept untyped (the app's ResidentNotifier listener type).
package com.obraren.sceneadsdk.adcore.core;

import android.widget.RemoteViews;

public class SceneAdParams {
    private boolean debug;
    private Class<?> mainActivityClass;
    private String mainActivityName;
    private int netMode;
    private String channel;
    private String activityChannel;
    private String versionName;
    private int versionCode;
    private String appName;
    private String currencyName;
    private boolean showDebugInfo;
    private String accessToken;
    private String wxAppId;
    private String adminAppId;
    private String adminAdSpaceId;
    private String productId;
    private SceneAdSdk.LoginHandler loginHandler;
    private PheadProvider pheadProvider;
    private String extraAppId;
    private boolean lockScreenEnabled;
    private boolean keepAliveEnabled;
    private boolean interstitialEnabled;
    private Class<?> beforeLogoutHintClass;
    private String adSpaceId;
    private Class<?> thirdPartyStatisticsClass;
    private String customText;
    private Object notificationEventListener;
    private String notificationContent;
    private boolean canShowNotification = true;
    private RemoteViews notificationContentView;
    private int keepLiveNoticeSmallIcon;
    private boolean enableKeepLiveOnePixelActivity;
    private boolean canWriteLogFile;

    public static Builder builder() {
        return new Builder();
    }

    public boolean isDebug() {
        return debug;
    }

    public String getChannel() {
        return channel;
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    public void setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
    }

    public String getAppName() {
        return appName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public PheadProvider getPheadProvider() {
        return pheadProvider;
    }

    public String getProductId() {
        return productId;
    }

    public Class<?> getBeforeLogoutHintClass() {
        return beforeLogoutHintClass;
    }

    @SuppressWarnings("unchecked")
    public <T> T getOnNotificationEventListener() {
        return (T) notificationEventListener;
    }

    public String getNotificationContent() {
        return notificationContent;
    }

    public boolean isCanShowNotification() {
        return canShowNotification;
    }

    public RemoteViews getNotificationContentView() {
        return notificationContentView;
    }

    public int getKeepLiveNoticeSmallIcon() {
        return keepLiveNoticeSmallIcon;
    }

    public boolean isEnableKeepLiveOnePixelActivity() {
        return enableKeepLiveOnePixelActivity;
    }

    public boolean isCanWriteLogFile() {
        return canWriteLogFile;
    }

    public static class Builder {
        private final SceneAdParams p = new SceneAdParams();

        public Builder isDebug(boolean v) {
            p.debug = v;
            return this;
        }

        public Builder mainActivityClass(Class<?> v) {
            p.mainActivityClass = v;
            return this;
        }

        public Builder mainActivityName(String v) {
            p.mainActivityName = v;
            return this;
        }

        public Builder netMode(int v) {
            p.netMode = v;
            return this;
        }

        public Builder channel(String v) {
            p.channel = v;
            return this;
        }

        public Builder versionName(String v) {
            p.versionName = v;
            return this;
        }

        public Builder versionCode(int v) {
            p.versionCode = v;
            return this;
        }

        public Builder appName(String v) {
            p.appName = v;
            return this;
        }

        public Builder currencyName(String v) {
            p.currencyName = v;
            return this;
        }

        public Builder showDebugInfo(boolean v) {
            p.showDebugInfo = v;
            return this;
        }

        public Builder accessToken(String v) {
            p.accessToken = v;
            return this;
        }

        public Builder wxAppId(String v) {
            p.wxAppId = v;
            return this;
        }

        public Builder adminAppId(String v) {
            p.adminAppId = v;
            return this;
        }

        public Builder adminAdSpaceId(String v) {
            p.adminAdSpaceId = v;
            return this;
        }

        public Builder productId(String v) {
            p.productId = v;
            return this;
        }

        public Builder loginHandler(SceneAdSdk.LoginHandler v) {
            p.loginHandler = v;
            return this;
        }

        public Builder pheadProvider(PheadProvider v) {
            p.pheadProvider = v;
            return this;
        }

        public Builder extraAppId(String v) {
            p.extraAppId = v;
            return this;
        }

        public Builder lockScreenEnabled(boolean v) {
            p.lockScreenEnabled = v;
            return this;
        }

        public Builder keepAliveEnabled(boolean v) {
            p.keepAliveEnabled = v;
            return this;
        }

        public Builder interstitialEnabled(boolean v) {
            p.interstitialEnabled = v;
            return this;
        }

        public Builder beforeLogoutHintClass(Class<?> v) {
            p.beforeLogoutHintClass = v;
            return this;
        }

        public Builder adSpaceId(String v) {
            p.adSpaceId = v;
            return this;
        }

        public Builder thirdPartyStatisticsClass(Class<?> v) {
            p.thirdPartyStatisticsClass = v;
            return this;
        }

        public Builder notificationContent(String v) {
            p.notificationContent = v;
            return this;
        }

        public Builder customText(String v) {
            p.customText = v;
            return this;
        }

        public Builder notificationEventListener(Object v) {
            p.notificationEventListener = v;
            return this;
        }

        public SceneAdParams build() {
            return p;
        }
    }
}
