package app.net.request;

import android.content.Context;

/**
 * The signed-in account the account server answers a login with: its token and when it runs out.
 * The login handlers hand a record they receive to attach, which makes it the current account.
 */
public class AccountRecord {

    private static volatile AccountRecord current;

    public String token = "";

    public long expireTime;

    public static AccountRecord getCurrent() {
        return current;
    }

    public boolean isExpired() {
        return expireTime != 0L && expireTime < System.currentTimeMillis();
    }

    public void attach(Context context, AccountRecord record) {
        current = record;
    }
}
