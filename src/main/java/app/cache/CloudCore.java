package app.cache;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.cloud.library.AbstractCloudConfig;

import cloud.AppEvent;

/**
 * The cloud configuration's core: the config the host app gave it (the library is on once it has
 * one), whether the app is in front or behind, the switches asked for and which configuration
 * files have been saved since the start.
 */
public final class CloudCore {

    public static final CloudCore INSTANCE = new CloudCore();

    public volatile AppEvent state;
    public final Set<String> savedNames = ConcurrentHashMap.newKeySet();
    public volatile AbstractCloudConfig config;
    /** The switches the app asks the library for, by name. */
    public final Set<String> switchNames = ConcurrentHashMap.newKeySet();
    /** Whether switch names are asked for as given; else lower-cased. */
    public volatile boolean caseSensitive = true;

    public static AbstractCloudConfig getConfig() {
        return INSTANCE.config;
    }

    public static boolean isEnabled() {
        return INSTANCE.config != null;
    }

    public static boolean isSwitchEnabled() {
        return INSTANCE.caseSensitive;
    }

    public static HashSet<String> getSwitchNames() {
        return new HashSet<>(INSTANCE.switchNames);
    }

    public static HashSet<String> getLowerCaseNames() {
        HashSet<String> names = new HashSet<>();
        for (String name : INSTANCE.switchNames) {
            names.add(name.toLowerCase(Locale.ROOT));
        }
        return names;
    }

    /** The auth answer changed: the files saved so far are loaded again. */
    public static void refresh() {
        INSTANCE.savedNames.clear();
    }

    public static boolean isForeground() {
        return INSTANCE.state == AppEvent.APP_FOREGROUND;
    }

    public void setState(AppEvent state) {
        this.state = state;
    }

    public void trackSaved(String name) {
        savedNames.add(name);
    }
}
