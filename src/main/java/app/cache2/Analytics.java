package app.cache2;

import android.os.Bundle;

import apk.channel.reader.AppContext;
import app.cache.CacheTask;

/**
 * The cloud configuration's events: handed to the app's event listener under the log name
 * "cloud"; the listener takes each at once, so one that may wait goes the same way.
 */
public final class Analytics {

    public static final Analytics INSTANCE = new Analytics();

    public void logEvent(Bundle bundle, boolean immediate) {
        AppContext.dispatchEvent("cloud", 0, bundle);
    }

    // A configuration file's load: its name, id, how long it took and how many were loaded.
    public void log(String name, String id, long durationMillis, int count) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        bundle.putString("id_s", id);
        bundle.putLong("duration_l", durationMillis);
        bundle.putInt("number_l", count);
        logEvent(bundle, false);
    }

    // A cloud task's outcome for the load that asked for it: what it loaded, or -1 / -2 for none.
    public static void recordValue(CacheTask.Request request, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt("result_l", value);
        INSTANCE.logEvent(bundle, false);
    }
}
