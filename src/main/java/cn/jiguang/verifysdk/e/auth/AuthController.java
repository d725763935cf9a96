/*
 * Abstract contract for an auth provider. Subclasses supply listener setup, start and stop, a
 * name, and event reporting. handleAction and isReady have fallback defaults. The string tags are
 * computed once, when the class loads. The ACTION_* integers are the codes that callers pass to
 * handleAction.
 */
package cn.jiguang.verifysdk.e.auth;

import android.os.Bundle;

import app.main.module.codec.StringDecoder;

public abstract class AuthController {

    /**
     * These tags are public, static and not final, so any code can reassign them. Subclasses use
     * them as values, for example KEY_TAG_I as sAuthType.
     */
    public static String KEY_TAG_A = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String KEY_TAG_B = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String KEY_TAG_C = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String KEY_TAG_D = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String KEY_TAG_E = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String KEY_TAG_F = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String KEY_TAG_G = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String KEY_TAG_H = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String KEY_TAG_I = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String KEY_TAG_J = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String KEY_TAG_K = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String KEY_TAG_L = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String STATE_IDLE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static boolean enabled = true;
    /**
     * Handlers compare these codes with ==, so the six values 1 to 6 must stay distinct. Changing
     * one here changes every dispatch that uses it.
     */
    public static int ACTION_INIT = 1;
    public static int ACTION_START = 2;
    public static int ACTION_CONFIGURE = 3;
    public static int ACTION_QUIT = 4;
    public static int ACTION_CHECK_ACTIVITY = 5;
    public static int ACTION_IS_LOGIN_ACTIVITY = 6;

    public abstract void setListener(AuthCallback callback);

    public abstract void startAuth(AuthCallback callback);

    public abstract void stopAuth(AuthCallback callback);

    public abstract String getName();

    // Handles one of the ACTION_* codes; returns null when the action is not handled.
    public Object handleAction(int action, Object param) {
        return null;
    }

    /**
     * Default is false; a subclass has to override this to report that it is ready.
     */
    public boolean isReady() {
        return false;
    }

    /**
     * Used together with onEvent. Both take an event name, a detail string, an integer code and an
     * optional Bundle of extras.
     */
    public abstract void reportEvent(String event, String detail, int code, Bundle extras);

    public abstract void onEvent(String event, String detail, int code, Bundle extras);

}
