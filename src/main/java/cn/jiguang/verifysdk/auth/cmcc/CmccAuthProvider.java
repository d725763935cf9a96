/*
 * Adapts a GenAuthnHelper to the AuthController contract through one lazily built shared instance.
 * Credentials stored by onEvent or reportEvent are passed to the helper's loginAuth (started from
 * stopAuth) or mobileAuth (started from setListener), so they must be set before either call. Each
 * helper callback hands back a JSONObject. reportAuthResult or reportMobileAuth turns that object
 * into a numeric result code and forwards it to the AuthCallback through onResult. Both read a
 * return code and count 103000 with a non-empty token as success; if anything throws, they report
 * a fixed failure code instead.
 */
package cn.jiguang.verifysdk.auth.cmcc;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.verifysdk.e.auth.AuthCallback;
import cn.jiguang.verifysdk.e.auth.AuthController;
import cn.jiguang.verifysdk.device.HashUtils;
import cn.jiguang.verifysdk.device.Logger2;

import com.cmic.gen.sdk.auth.GenAuthnHelper;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public abstract class CmccAuthProvider extends AuthController {

    /**
     * Must be set through setFactory before the first getInstance; otherwise factory.create throws
     * a NullPointerException, the Throwable branch logs it and instance stays null.
     */
    public static CmccAuthProvider.Factory factory;

    public GenAuthnHelper authHelper;

    public String appId, appKey;

    public static void setFactory(CmccAuthProvider.Factory factory) {
        CmccAuthProvider.factory = factory;
    }

    public static Context appContext;

    /**
     * Returns null when construction fails, and because instance then stays null, a later call
     * tries again. A NoClassDefFoundError, raised when the helper classes cannot be loaded, is
     * logged at debug level rather than as a warning.
     */
    public static AuthController getInstance(Context context) {
        if (instance == null) {
            synchronized (CmccAuthProvider.class) {
                if (instance == null) {
                    try {
                        GenAuthnHelper helper = GenAuthnHelper.getInstance(context);
                        CmccAuthProvider provider = factory.create(context);
                        // The helper is injected after the factory builds the provider, and every
                        // request method dereferences authHelper, so instance is published only
                        // once this is set.
                        provider.authHelper = helper;
                        // The application context is kept rather than the caller's context, so the
                        // static field does not hold a shorter-lived one.
                        appContext = context.getApplicationContext();
                        instance = provider;
                    } catch (NoClassDefFoundError closs) {
                        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
                    } catch (Throwable e) {
                        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    }
                }
            }
        }
        return instance;
    }

    public static AuthController instance;
    /**
     * Taken from the inherited KEY_TAG_H. getName returns it and every onResult call passes it as
     * the first argument.
     */
    public static String tag = KEY_TAG_H;

    @Override
    public Object handleAction(int action, Object msg) {
        if (ACTION_INIT == action) {
            com.cmic.gen.sdk.auth.c.setDebugMode((Boolean) msg);
        } else if (ACTION_START == action) {
            authHelper.delScrip();
        } else if (ACTION_CONFIGURE == action) {

            return authHelper.getNetworkType(((Context) msg).getApplicationContext());
        }
        return super.handleAction(action, msg);
    }

    @Override
    public String getName() {
        return tag;
    }

    @Override
    public void onEvent(String appKey, String secret, int timeout, Bundle b) {
        // The first argument goes into appId and the second into appKey; timeout and the bundle
        // are not used.
        this.appId = appKey;
        this.appKey = secret;

    }

    @Override
    public void reportEvent(String appKey, String secret, int timeout, Bundle b) {
        // Stores the same values as onEvent, in the same order.
        this.appId = appKey;
        this.appKey = secret;

    }

    @Override
    public void stopAuth(final AuthCallback listener) {
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + appId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + appKey);
        // Only the JSONObject reaches reportAuthResult; the callback's boolean and int are
        // ignored.
        authHelper.loginAuth(appId, appKey, new TokenResultListener() {
            @Override
            public void onTokenResult(boolean b, int i, JSONObject jsonObject) {

                reportAuthResult(jsonObject, listener);
            }
        });
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void setListener(final AuthCallback listener) {
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + appId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + appKey);
        // The result goes through dispatchResult to the private reportMobileAuth.
        authHelper.mobileAuth(appId, appKey, new TokenResultListener() {
            @Override
            public void onTokenResult(boolean b, int i, JSONObject jsonObject) {
                dispatchResult(CmccAuthProvider.this, jsonObject, listener);

            }
        });
    }

    public static void dispatchResult(CmccAuthProvider provider, JSONObject payload, AuthCallback listener) {


        provider.reportMobileAuth(payload, listener);

    }

    private void reportMobileAuth(JSONObject data, AuthCallback listener) {
        try {
            // Starts as the failure code and becomes 2000 only when ok is set below.
            int code = 2001;
            String protoName = "";
            int ret = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            String token = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String originJson = data.toString();
            boolean ok = false;
            // Example: ret 103000 with token "abc" gives protoName KEY_TAG_C and code 2000. 103000
            // with an empty token keeps KEY_TAG_C but code 2001. 105012 gives KEY_TAG_B and 105013
            // gives KEY_TAG_A, both with 2001. Any other value, including -1 for a missing key,
            // leaves protoName empty.
            switch (ret) {
                case 103000:
                    protoName = KEY_TAG_C;
                    if (!TextUtils.isEmpty(token)) {
                        ok = true;
                    }
                    break;
                case 105012:
                    protoName = KEY_TAG_B;
                    break;
                case 105013:
                    protoName = KEY_TAG_A;
                    break;
                default:
                    ok = false;
                    break;
            }
            String sdkKey = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String sdkType = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String operator = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Always passed as an empty string.
            String sid = "";

            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), operator);

            code = ok ? 2000 : code;
            listener.onResult(tag, originJson, code, protoName, ret, sdkKey, token, sid, sdkType, bundle);
        } catch (Throwable e) {
            Logger2.warn2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
            String msg = e.getMessage();
            int errorCode = 2001;
            String response = null;
            if (data != null) {
                response = data.toString();
            }
            listener.onResult(tag, response, errorCode, "", -1, msg, "", "", "", null);
        }
    }

    public void reportAuthResult(JSONObject object, final AuthCallback listener) {
        // Fallback code, kept for any ret not matched by the chain further down.
        int code = 6001;
        try {
            Logger2.warn(StringDecoder.decode(new byte[]{-80, 96, -78, 120, -121, 101, -70, 96, -125, 97, -79, 108, -128, 104}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + object);
            int ret = -1;
            boolean ok = false;
            String text = object.toString();
            ret = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            String token = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String operatorType = "";

            // 200020 and 200040 also set operatorType to KEY_TAG_C, even though they never count
            // as success.
            switch (ret) {
                case 103000:
                    operatorType = KEY_TAG_C;
                    if (!TextUtils.isEmpty(token)) {
                        ok = true;
                    }
                    break;
                case 200040:
                case 200020:
                    operatorType = KEY_TAG_C;
                    break;
                default:
                    break;
            }

            String msg = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // If the first message field is blank, the second field is used instead.
            msg = HashUtils.isBlank(msg) ? object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})) : msg;
            String operator = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), operator);

            // Example: 103000 with a token gives 6000, 200020 gives 6002, 200040 gives 6003,
            // 103119 gives 2017 and 103902 gives 6006. Anything else, including 103000 without a
            // token, keeps 6001.
            if (ok) {
                code = 6000;
            } else if (ret == 200020) {
                code = 6002;
            } else if (ret == 200040) {
                code = 6003;
            } else if (ret == 103119) {
                code = 2017;
            } else if (ret == 103902) {
                code = 6006;
            }
            listener.onResult(tag, text, code, operatorType, ret, msg, token, "", "", bundle);
        } catch (Throwable e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            String errorMsg = e.getMessage();
            // Unlike reportMobileAuth, a null input gives an empty string here rather than null.
            String response = object == null ? "" : object.toString();
            listener.onResult(tag, response, 6001, "", -1, errorMsg, "", "", "", null);
        }
    }

    /**
     * preFetched chooses how success is read. In that mode both ret 103000 and a true boolean flag
     * are needed. Otherwise ret 103000 alone is enough, and the message and auth code are taken
     * from the JSON. The auth code is passed as the eighth argument of onResult.
     */
    public void reportLoginResult(boolean preFetched, JSONObject loginJson, final AuthCallback listener) {
        try {
            String authCode = "";
            String errorMsg = "";
            String rawJson = "";
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loginJson);
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + preFetched);
            int code;
            int ret;
            if (loginJson != null) {
                rawJson = loginJson.toString();
                boolean ok;
                if (preFetched) {
                    ret = loginJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    boolean hasToken = loginJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    ok = 103000 == ret && hasToken;
                } else {
                    ret = loginJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    errorMsg = loginJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authCode = loginJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    ok = ret == 103000;
                }
                // 103119 maps to 2017, as in reportAuthResult. Every other failure overwrites
                // errorMsg with a fixed decoded string and uses 7001.
                if (ok) {
                    code = 7000;
                } else if (ret == 103119) {
                    code = 2017;
                } else {
                    errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    code = 7001;
                }
            } else {
                Logger2.error2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                authCode = "";
                errorMsg = "";
                code = 7001;
                ret = -1;
            }
            listener.onResult(tag, rawJson, code, "", ret, errorMsg, "", authCode, "", null);
        } catch (Throwable e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage(), e);
            String msg = e.getMessage();
            String response = loginJson == null ? "" : loginJson.toString();
            listener.onResult(tag, response, 7001, "", -1, msg, "", "", "", null);
        }
    }


    /**
     * CmccAuthProvider is abstract, so getInstance relies on this to build the concrete subclass,
     * which receives the caller's context.
     */
    public interface Factory {
        CmccAuthProvider create(Context context);
    }

}
