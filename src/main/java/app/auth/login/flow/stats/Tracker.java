package app.auth.login.flow.stats;

import android.os.Bundle;

/**
 * Keeps the login attempts the handlers report: the type last tried, the last failure and the last
 * event they logged.
 */
public final class Tracker {

    public static final Tracker INSTANCE = new Tracker();

    public volatile int loginType = -1;
    public volatile int failedType = -1;
    public volatile int failureCode;
    public volatile String failureMessage;
    public volatile Bundle lastEvent;

    public void log(Bundle event) {
        lastEvent = event;
    }

    public void track(int type) {
        loginType = type;
    }

    public void trackFailure(int type, int code, String message) {
        failedType = type;
        failureCode = code;
        failureMessage = message;
    }
}
