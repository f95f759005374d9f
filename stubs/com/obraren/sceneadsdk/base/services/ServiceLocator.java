// Stand-in for the maker SDK's service registry com.obraren.sceneadsdk.base.services.ServiceLocator
// (not served): answers each service interface with the implementation registered for it, or with the
// SDK stand-in's own (SdkServices) when none is.
package com.obraren.sceneadsdk.base.services;

import java.util.HashMap;
import java.util.Map;

public class ServiceLocator {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    public static synchronized <T> void register(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    public static synchronized <T> T get(Class<T> type) {
        Object service = SERVICES.get(type);
        if (service == null && type.isInstance(SdkServices.INSTANCE)) {
            service = SdkServices.INSTANCE;
        }
        return type.cast(service);
    }

    public static <T> T getService(Class<T> type) {
        return get(type);
    }
}
