package app.net.request.account.session;

import android.content.Context;

import app.net.request.AccountRecord;

/** The account the session runs under: the one the login handlers attached (AccountRecord). */
public final class AdEventRecorder {

    private AdEventRecorder() {
    }

    /** The current account, or null while none is signed in. */
    public static AccountRecord load(Context context) {
        return AccountRecord.getCurrent();
    }
}
