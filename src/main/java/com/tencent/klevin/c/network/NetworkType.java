/*
 * The states a NetworkStateProvider reports. DownScheduler ignores changes to UNKNOWN.
 */
package com.tencent.klevin.c.network;

public enum NetworkType {
    UNKNOWN, WIFI, MOBILE, NO_NETWORK
}
