package app.binder.remote;

import android.content.Context;
import android.os.IBinder;

/** Holds the provider RemoteServiceManager asks for a named service's binder when it uses one. */
public final class BinderProviderHolder {
    private static volatile RemoteServiceManager.BinderProvider provider;

    private BinderProviderHolder() {
    }

    public static void setProvider(RemoteServiceManager.BinderProvider binderProvider) {
        provider = binderProvider;
    }

    /** The named service's binder from the provider; null while none is set. */
    public static IBinder getBinder(Context context, String name) {
        RemoteServiceManager.BinderProvider current = provider;
        return current == null ? null : current.getBinder(context, name);
    }
}
