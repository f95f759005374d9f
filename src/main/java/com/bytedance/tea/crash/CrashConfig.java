/*
 * Immutable holder; the constructor stores both values unchecked, so either may be null.
 */
package com.bytedance.tea.crash;

/**
 * What a crash report is filed under: the app id and the channel.
 */
public class CrashConfig {
    private final String appId;
    private final String channel;

    public CrashConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }
}
