package app.cache;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import cloud.AppEvent;

/**
 * The cloud configuration's core: whether the app is in front or behind, and which configuration
 * files have been saved since the start.
 */
public final class CloudCore {

    public static final CloudCore INSTANCE = new CloudCore();

    public volatile AppEvent state;
    public final Set<String> savedNames = ConcurrentHashMap.newKeySet();

    public void setState(AppEvent state) {
        this.state = state;
    }

    public void trackSaved(String name) {
        savedNames.add(name);
    }
}
