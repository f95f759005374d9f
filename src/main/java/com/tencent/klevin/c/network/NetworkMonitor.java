/*
 * Tracks the device's active network type and tells registered listeners when it changes. The
 * constructor reads the initial type and registers a NetworkChangeReceiver for connectivity
 * broadcasts. Each broadcast re-reads the type through getNetworkType. Only if it differs from the
 * cached currentNetworkType does it notify every listener and then update the cache. getNetworkId
 * builds a string from the cached type plus details from NetworkUtils.
 */
package com.tencent.klevin.c.network;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class NetworkMonitor implements NetworkStateProvider {
    private final List<NetworkStateProvider.Listener> listeners = new ArrayList<>();
    private final Context context;
    private ConnectivityManager connectivityManager;
    /**
     * Last type reported to listeners; getNetworkId reads this cached value rather than querying
     * the system again.
     */
    private NetworkType currentNetworkType;

    public NetworkMonitor(Context context) {
        this.context = context;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        currentNetworkType = getNetworkType();
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        this.context.registerReceiver(new NetworkChangeReceiver(this), filter);
    }

    void onConnectivityChanged(Intent intent) {
        if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkType nt = getNetworkType();
            // Listeners are called before the cache is updated, so a getNetworkId call made inside
            // a callback still sees the previous type.
            if (nt != currentNetworkType) {
                synchronized (listeners) {
                    for (NetworkStateProvider.Listener listener : listeners) {
                        listener.onNetworkChanged(nt);
                    }
                }

                currentNetworkType = nt;
            }
        }
    }

    @Override
    public NetworkType getNetworkType() {
        if (connectivityManager == null) {
            return NetworkType.UNKNOWN;
        } else {
            try {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    // Any connected type other than Wi-Fi, such as ethernet, is reported as
                    // MOBILE.
                    return activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.WIFI : NetworkType.MOBILE;
                } else {
                    return NetworkType.NO_NETWORK;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                return NetworkType.UNKNOWN;
            }
        }
    }

    @Override
    public void addListener(NetworkStateProvider.Listener listener) {
        synchronized (listeners) {
            // A listener added twice is kept once, compared with equals.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }

        }
    }

    @Override
    public String getNetworkId() {
        // On Wi-Fi the second part is the network name; otherwise it is the operator name.
        String ssid = currentNetworkType == NetworkType.WIFI
                ? NetworkUtils.getWifiName(context) : NetworkUtils.getOperatorName(context);
        return (currentNetworkType + "_" + ssid + "_" + NetworkUtils.getIpAddress(context) + "_"
                + NetworkUtils.getDnsAddress(context)) + "#";
    }
}
