/*
 * Turns a network change into one scheduler callback, one each for no network, mobile, and Wi-Fi.
 */
package com.tencent.klevin.download.core;

import com.tencent.klevin.download.log.Logger;
import com.tencent.klevin.download.network.NetworkType;

/**
 * Tells the scheduler which kind of network is now active.
 */
class NetworkSwitchTask implements Runnable {
    final DownScheduler scheduler;
    final NetworkType networkType;

    NetworkSwitchTask(DownScheduler scheduler, NetworkType networkType) {
        this.scheduler = scheduler;
        this.networkType = networkType;
    }

    @Override
    public void run() {
        Logger.log("KLEVIN_DOWN::DownScheduler", "onNetworkSwitch: [" + networkType + "]");
        if (networkType == NetworkType.NO_NETWORK) {
            scheduler.onNoNetwork();
        } else if (networkType == NetworkType.MOBILE) {
            scheduler.onMobileNetwork();
        } else if (networkType == NetworkType.WIFI || networkType == NetworkType.QUEEN) {
            scheduler.onWifiNetwork();
        }
    }
}
