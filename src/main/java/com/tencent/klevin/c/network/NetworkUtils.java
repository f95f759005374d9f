/*
 * Each getter reads one system service. A missing service, a null value or a RuntimeException (a
 * SecurityException when a permission is missing, for example) becomes "". getIpAddress and
 * getDnsAddress both go through linkProperties, which reads the currently active network.
 */
package com.tencent.klevin.c.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.util.List;

/**
 * Names and addresses of the active network, each "" when it can't be read.
 */
public class NetworkUtils {

    public static String getWifiName(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            // The SSID's quotes are stripped, so "\"home\"" becomes home.
            return info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getOperatorName(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null || tm.getNetworkOperatorName() == null ? "" : tm.getNetworkOperatorName();
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getIpAddress(Context context) {
        LinkProperties lp = linkProperties(context);
        if (lp != null) {
            for (LinkAddress address : lp.getLinkAddresses()) {
                // The loop returns on its first element, so only the first link address is
                // returned, whether IPv4 or IPv6. An empty list falls through to "".
                return address.getAddress().getHostAddress();
            }
        }
        return "";
    }

    public static String getDnsAddress(Context context) {
        LinkProperties lp = linkProperties(context);
        if (lp != null) {
            List<InetAddress> dns = lp.getDnsServers();
            if (!dns.isEmpty()) {
                // Only the first DNS server is returned.
                return dns.get(0).getHostAddress();
            }
        }
        return "";
    }

    /**
     * Returns null when there is no connectivity service or no active network, or when the lookup
     * throws. Both callers then return "".
     */
    private static LinkProperties linkProperties(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = cm == null ? null : cm.getActiveNetwork();
            return network == null ? null : cm.getLinkProperties(network);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
