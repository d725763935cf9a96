package analytics.listener;

import android.os.Bundle;

/**
 * The event vetting the analytics host may add before an event's fields are checked
 * (BundleChecker.check). Nothing in the app adds one: every event passes.
 */
public final class AdEventRecorder {

    private AdEventRecorder() {
    }

    public static boolean isValid(int event, Bundle extras) {
        return true;
    }
}
