/*
 * Process-wide registry mapping string keys to Initializable services: register stores under a key
 * the caller picks, get looks up by the requested class's name and casts, and initAll runs init
 * over a list.
 */
package ads.core.registry;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import app.main.module.codec.StringDecoder;

/**
 * Holds services keyed by class name.
 */
public final class ServiceRegistry {

    public static final ServiceRegistry INSTANCE = new ServiceRegistry();

    /**
     * Static and shared by every caller; registering a key again replaces the earlier service.
     */
    public static HashMap<String, Initializable> services = new HashMap<>();

    public final <T extends Initializable> void register(String key, T service) {
        services.put(key, service);
    }

    public final <T extends Initializable> T get(Class<T> clazz) {
        // Found only if registered under exactly this fully qualified class name.
        Object obj = services.get(clazz.getName());
        // A missing entry throws NullPointerException instead of returning null.
        if (obj == null)
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (T) obj;
    }

    public final void initAll(Context context, List<? extends Initializable> plugins) {
        // Calls init in list order; the plugins are not added to the map.
        for (Initializable plugin : plugins) {
            plugin.init(context);
        }
    }

    /** Permission groups the pages ask for. */
    public static final class Group {
        /** Writing pictures to the gallery. */
        public static final String[] permissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
