/*
 * Runs library startup only once: the first initialize call sets the shared started flag, attaches
 * the Application to ApplicationCore, then starts components with the given ConfigReader class,
 * and any later call returns at once.
 */
package app.cache.config;

import android.app.Application;

import androidx.annotation.MainThread;

import java.util.concurrent.atomic.AtomicBoolean;

import apk.channel.reader.ApplicationCore;

import apk.channel.reader.ComponentStarter;

import app.main.module.codec.StringDecoder;

public class LibraryInitializer {

    // The decoded value is not used
    static { byte[] data = {61,48,42,11,44,1}; byte[] key = {69,111}; StringDecoder.decode(data, key); }

    public static AtomicBoolean started = new AtomicBoolean(false);
    public static boolean enabled = false;

    @MainThread
    public static void initialize(Application application, Class<? extends ConfigReader> clazz) {
        // getAndSet checks and sets in one atomic step, so two concurrent callers cannot both get
        // past this guard.
        if (started.getAndSet(true)) {
            return;
        }
        ApplicationCore.attach(application);
        ComponentStarter.start(application, clazz);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isInitialized() {
        return started.get();
    }
}
