// Stand-in for the KeepLive library's com.fanjun.keeplive.config.ForegroundNotification (not served):
// title, description, icon, optional custom view and tap listener of the foreground notification.
package com.fanjun.keeplive.config;

import android.widget.RemoteViews;

public class ForegroundNotification {
    private String title;
    private String description;
    private int iconRes;
    private RemoteViews contentView;
    private a_2 clickListener;

    public ForegroundNotification(String title, String description, int iconRes, a_2 clickListener) {
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
        this.clickListener = clickListener;
    }

    public ForegroundNotification description(String description) {
        this.description = description;
        return this;
    }

    public ForegroundNotification contentView(RemoteViews contentView) {
        this.contentView = contentView;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getIconRes() {
        return iconRes;
    }

    public RemoteViews getContentView() {
        return contentView;
    }

    public a_2 getForegroundNotificationClickListener() {
        return clickListener;
    }
}
