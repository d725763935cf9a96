package app.analytics.events;

import android.content.Context;

import java.security.SecureRandom;

import okhttp3.FormBody;

import app.auth.login.flow.AccountSdk;
import app.auth.login.flow.handler.AppConfig;
import app.main.module.codec.StringDecoder;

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

    private static final String ALPHABET = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A random nonce of letters and digits. */
    public static String randomString(int length) {
        StringBuilder out = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            out.append(ALPHABET.charAt(RANDOM.nextInt(ALPHABET.length())));
        }
        return out.toString();
    }

    /**
     * Adds what every account request carries: the app config's id, version and channel (while the
     * account part has set one up). Their names are hidden strings, like the other form fields'.
     */
    public static FormBody.Builder addCommonParams(Context context, FormBody.Builder builder) {
        AppConfig config = AccountSdk.getConfig();
        if (config != null) {
            builder.add(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(config.getAppId()));
            builder.add(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(config.getVersion()));
            builder.add(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(config.getChannelId()));
        }
        return builder;
    }
}
