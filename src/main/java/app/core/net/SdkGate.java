/*
 * Copies one NetConfig's base URL, client, interceptors and tag into the NetManager singleton,
 * then records that in a shared AtomicBoolean. While that flag stays true, later init calls leave
 * NetManager unchanged, so only the first config applied takes effect.
 */
package app.core.net;

import com.weldeza.net.NetManager;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SdkGate {
    public static final Initializer initializer;
    public static AtomicBoolean initialized;

    public static final AtomicBoolean getInitialized() {
        return initialized;
    }

    public static final class Initializer {


        public final void init(NetConfig config) {
            if (!SdkGate.getInitialized().get()) {
                NetManager manager = NetManager.Companion.getInstance();
                manager.setBaseUrl(config.getBaseUrl());
                manager.setClient(config.getClient());
                manager.setInterceptors(config.getInterceptors());
                manager.setTag(config.getTag());
                // The flag is raised only after all four settings are applied.
                SdkGate.getInitialized().set(true);
            }
        }

        public Initializer() {

        }

        public Initializer(DefaultConstructorMarker marker) {
            this();
        }

    }

    static {
        initializer = new Initializer((DefaultConstructorMarker) null);
        initialized = new AtomicBoolean(false);
    }
}
