/*
 * Implementations report the current type on request and push later changes to listeners.
 * DownScheduler uses both.
 */
package com.tencent.klevin.c.network;

/**
 * Source of the current network type and of change events.
 */
public interface NetworkStateProvider {
    interface Listener {
        void onNetworkChanged(NetworkType type);
    }

    NetworkType getNetworkType();

    void addListener(Listener listener);

    String getNetworkId();
}
