package app.analytics.events;

import app.auth.login.flow.AccountSdk;
import app.auth.login.flow.handler.AppConfig;

/**
 * Which login types may be used: those the account SDK's app config lists (any while none is set).
 */
public final class RequestParams {

    public static boolean isAllowed(int loginType) {
        AppConfig config = AccountSdk.getConfig();
        if (config == null || config.getCodes() == null) {
            return true;
        }
        for (int code : config.getCodes()) {
            if (code == loginType) {
                return true;
            }
        }
        return false;
    }
}
