package org.n.account.core.data;

import android.content.Context;
import android.net.Uri;

/**
 * Where the account SDK keeps its records: the content addresses of its account table and of its
 * key-value items, under the app's own authority, and whether a stored account is known to be
 * there (null until the store looked). The provider behind them is not part of the first commit
 * and is not registered, so the resolver finds none: storing and reading fail as the callers
 * allow.
 */
public final class DbProvider {

    public static volatile Boolean sInitialized;

    private DbProvider() {
    }

    private static Uri base(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".account");
    }

    public static Uri getUri(Context context) {
        return Uri.withAppendedPath(base(context), "account");
    }

    public static Uri getItemUri(Context context) {
        return Uri.withAppendedPath(base(context), "item");
    }
}
