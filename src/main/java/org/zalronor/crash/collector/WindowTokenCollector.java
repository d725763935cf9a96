/*
 * Records the string form of each destroyed activity's window token against that activity's simple
 * class name. Later, when a collected error's class name contains a marker, it cuts a token string
 * out of the error message and stores the matching activity name. The constructor registers the
 * instance for lifecycle callbacks, so the map fills only with activities destroyed after
 * construction.
 */
package org.zalronor.crash.collector;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import org.zalronor.crash.BaseCollector;
import org.zalronor.crash.HeraStore;

import app.main.module.codec.StringDecoder;

public class WindowTokenCollector extends BaseCollector implements Application.ActivityLifecycleCallbacks {

    /**
     * The map is access-ordered, so both put on destroy and get in collect refresh an entry. With
     * 50 slots, the entry touched longest ago is dropped when a 51st token arrives.
     */
    public Map<String, String> cache = createLruCache(50);

    public WindowTokenCollector(Application app) {
        app.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Creates an access-ordered map that keeps at most {@code capacity} entries.
     */
    public static <K, V> Map<K, V> createLruCache(final int capacity) {
        // The initial size of capacity*10/7 (71 for 50) is set against load factor 0.7, and the
        // true flag makes eviction follow access order rather than insertion order.
        return new LinkedHashMap<K, V>(capacity * 10 / 7, 0.7f, true) {
            @Override
            public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                // Runs after each insertion and removes the eldest entry as soon as size exceeds
                // capacity.
                return size() > capacity;
            }
        };
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Remember which activity owned the window token
        try {
            // Any Throwable, such as one from a missing window or token, is swallowed, so this
            // callback never throws.
            String hash = activity.getWindow().getAttributes().token.toString();
            String activityName = activity.getClass().getSimpleName();
            cache.put(hash, activityName);
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void collect(HeraStore store, Thread thread, Throwable error) {
        // Only errors whose simple class name contains the marker are handled, and all others
        // leave the store unchanged.
        if (error.getClass().getSimpleName().contains(
                StringDecoder.decode( new byte[]{},new byte[]{} ))) {
            // start and end boundaries
            String message = error.getMessage();
            // start points just past the opening marker. If that marker is absent, indexOf gives
            // -1, so start becomes the marker length minus one.
            int start = message.indexOf(StringDecoder.decode( new byte[]{},new byte[]{} )) +
                    StringDecoder.decode( new byte[]{},new byte[]{} ).length();
            int end = message.indexOf(StringDecoder.decode( new byte[]{},new byte[]{} ));
            // Both indices must be non-negative and end must not precede start. For example, start
            // 10 and end 18 take the eight characters at 10 to 17 as the token string.
            if (start>=0 && end>=0 && end>=start) {
                String hash = message.substring(start, end);
                // A token never recorded yields null, and that null is still logged and stored.
                String activityName = cache.get(hash);
                Log.e(StringDecoder.decode( new byte[]{},new byte[]{} ), StringDecoder.decode( new byte[]{},new byte[]{} ) + activityName);
                store.getMemoryStore().putValue(StringDecoder.decode( new byte[]{},new byte[]{} ), activityName);
            }
        }
    }
}
