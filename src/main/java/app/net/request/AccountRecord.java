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

    /** What the account server's login answer tells of the account (app.net.params.StringDecoder). */
    public String sessionId;
    public String name;
    public String avatar;
    public String email;
    public String phone;
    public String region;
    public long timestamp;
    public String channel;
    public int kind;
    public int source;
    public int version;
    public String extra;
    /** The session token the answer came with (the parser keeps it here). */
    public String errorText;
    public String secret;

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
