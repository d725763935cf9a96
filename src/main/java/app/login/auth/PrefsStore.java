package app.login.auth;

import app.module.data.mine.account.AccountHolder;

/**
 * What is kept of the account between pages: clear forgets the account info loaded last.
 */
public final class PrefsStore {

    private static final PrefsStore INSTANCE = new PrefsStore();

    public static PrefsStore getInstance() {
        return INSTANCE;
    }

    public void clear() {
        AccountHolder.INSTANCE.setInfo(null);
    }
}
