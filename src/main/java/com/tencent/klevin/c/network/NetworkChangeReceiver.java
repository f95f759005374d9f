/*
 * Forwards each broadcast it is registered for to the NetworkMonitor given at construction, which
 * decides whether connectivity really changed.
 */
package com.tencent.klevin.c.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NetworkChangeReceiver extends BroadcastReceiver {
    final NetworkMonitor monitor;

    NetworkChangeReceiver(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        monitor.onConnectivityChanged(intent);
    }
}
