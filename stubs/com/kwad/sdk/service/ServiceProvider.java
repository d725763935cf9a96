package com.kwad.sdk.service;

import android.content.Context;

import com.kwad.sdk.service.api.ContextService;

import java.util.HashMap;
import java.util.Map;

// Stands in for the ad SDK's service registry: services put by interface and got back by it.
// The context service is set up by init(Context).
public final class ServiceProvider {

    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    public static synchronized <T> void put(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    public static synchronized <T> T get(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }

    public static void init(Context context) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        put(ContextService.class, new ContextService() {
            @Override
            public Context getContext() {
                return app;
            }
        });
    }

    public static Context getContext() {
        ContextService service = get(ContextService.class);
        return service == null ? null : service.getContext();
    }
}
