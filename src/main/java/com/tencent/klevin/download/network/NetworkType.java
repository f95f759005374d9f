/*
 * Enumerates the network states the download code tells apart.
 */
package com.tencent.klevin.download.network;

/**
 * Network kinds the download scheduler acts on; QUEEN takes the Wi-Fi path.
 */
public enum NetworkType {
    NO_NETWORK, MOBILE, WIFI, QUEEN
}
