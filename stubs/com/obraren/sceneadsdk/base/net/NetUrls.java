// Stand-in for the maker SDK's NetUrls: the base URL of the SDK's services, ending in "/" (the same
// host NetUrlUtils gives: the app's base-URL setting, else this machine).
package com.obraren.sceneadsdk.base.net;

public class NetUrls {
    public static String getBaseUrl() {
        return NetUrlUtils.getHost();
    }
}
