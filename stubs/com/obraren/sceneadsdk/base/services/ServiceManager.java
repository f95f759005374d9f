// Stand-in for the maker SDK's com.obraren.sceneadsdk.base.services.ServiceManager (not served): the
// older name of the service registry; looks up through ServiceLocator.
package com.obraren.sceneadsdk.base.services;

public class ServiceManager {

    public static <T> T getService(Class<T> type) {
        return ServiceLocator.get(type);
    }
}
