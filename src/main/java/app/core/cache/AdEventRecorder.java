package app.core.cache;

import android.content.Context;
import android.os.Bundle;

import app.cache.CacheTask;
import app.cache2.Analytics;

/** The cloud tasks' failure events: which task (its kind), whether it was a retry, the result code and how long it took. */
public final class AdEventRecorder {

    private AdEventRecorder() {
    }

    public static void record(Context context, CacheTask.Request request, int kind, boolean retry, int resultCode, long elapsedMillis) {
        Bundle bundle = new Bundle();
        bundle.putInt("kind_l", kind);
        bundle.putBoolean("retry_b", retry);
        bundle.putInt("code_l", resultCode);
        bundle.putLong("duration_l", elapsedMillis);
        Analytics.INSTANCE.logEvent(bundle, false);
    }
}
