package apk.channel.reader;

import android.app.Application;

import app.cache.config.ConfigReader;

/**
 * Starts the config library's reader: an instance of the class the app names, from which config
 * values are read.
 */
public final class ComponentStarter {

    public static ConfigReader reader;

    public static void start(Application application, Class<? extends ConfigReader> clazz) {
        try {
            reader = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
