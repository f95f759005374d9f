// Stand-in for the maker SDK's service registry com.obraren.sceneadsdk.base.services.ServiceLocator
// (not served): answers each service interface with the SDK stand-in's own implementation
// (SdkServices), or null for a service it does not hold.
package com.obraren.sceneadsdk.base.services;

public class ServiceLocator {

    public static <T> T get(Class<T> type) {
        return type.isInstance(SdkServices.INSTANCE) ? type.cast(SdkServices.INSTANCE) : null;
    }

    public static <T> T getService(Class<T> type) {
        return get(type);
    }
}
