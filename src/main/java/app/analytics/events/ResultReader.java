package app.analytics.events;

import android.content.Context;
import android.text.TextUtils;

import app.net.request.AccountRecord;

/** Reads what the account server's answers leave: the session token and whether a record is whole. */
public final class ResultReader {

    private ResultReader() {
    }

    /** The session token of the current account (where the parser keeps it), for an answer without one. */
    public static String readDefault(Context context) {
        AccountRecord current = AccountRecord.getCurrent();
        return current == null ? null : current.errorText;
    }

    /** A parsed account is usable once it has the server's id for it. */
    public static boolean isReady(AccountRecord account) {
        return account != null && !TextUtils.isEmpty(account.sessionId);
    }
}
