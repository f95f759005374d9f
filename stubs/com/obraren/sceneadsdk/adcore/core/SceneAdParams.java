// Stand-in for the maker SDK's com.obraren.sceneadsdk.adcore.core.SceneAdParams (not served): the
// SDK's start parameters, only the members the background/notification code reads, with a builder.
package com.obraren.sceneadsdk.adcore.core;

import android.widget.RemoteViews;

import app.garrelia.ResidentNotifier;

public class SceneAdParams {
    private boolean debug;
    private String prdid;
    private String notificationContent;
    private boolean canShowNotification = true;
    private ResidentNotifier.NotificationEventListener notificationEventListener;

    public static Builder builder() {
        return new Builder();
    }

    public boolean isDebug() {
        return debug;
    }

    public String getPrdid() {
        return prdid;
    }

    public String getNotificationContent() {
        return notificationContent;
    }

    public boolean isCanShowNotification() {
        return canShowNotification;
    }

    public ResidentNotifier.NotificationEventListener getOnNotificationEventListener() {
        return notificationEventListener;
    }

    public RemoteViews getNotificationContentView() {
        return null;
    }

    public int getKeepLiveNoticeSmallIcon() {
        return 0;
    }

    public boolean isCanWriteLogFile() {
        return false;
    }

    public boolean isEnableKeepLiveOnePixelActivity() {
        return false;
    }

    public static class Builder {
        private final SceneAdParams params = new SceneAdParams();

        public Builder isDebug(boolean debug) {
            params.debug = debug;
            return this;
        }

        public Builder productId(String prdid) {
            params.prdid = prdid;
            return this;
        }

        public Builder notificationContent(String content) {
            params.notificationContent = content;
            return this;
        }

        public Builder canShowNotification(boolean canShow) {
            params.canShowNotification = canShow;
            return this;
        }

        public Builder notificationEventListener(ResidentNotifier.NotificationEventListener listener) {
            params.notificationEventListener = listener;
            return this;
        }

        public SceneAdParams build() {
            return params;
        }
    }
}
