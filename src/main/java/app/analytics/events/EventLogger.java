package app.analytics.events;

import android.os.Bundle;

import app.auth.login.flow.AccountSdk;
import app.net.ads.core.request.AdEventRecorder;

/**
 * Tells the account SDK's event recorder (AccountSdk.getRecorder(), unset until the account part
 * sets one) that an account record of the given type was stored.
 */
public final class EventLogger {

    public static final EventLogger INSTANCE = new EventLogger();

    private EventLogger() {
    }

    public void log(int type, AdEventRecorder previous) {
        AccountSdk.EventRecorder recorder = AccountSdk.getRecorder();
        if (recorder != null) {
            recorder.log(type, new Bundle());
        }
    }
}
