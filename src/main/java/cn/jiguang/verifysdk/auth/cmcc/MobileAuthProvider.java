/*
 * Wraps GenAuthnHelper behind the AuthController interface and turns each of its JSON token
 * results into one AuthCallback.onResult call. One shared instance is built by getInstance through
 * a ProviderFactory installed beforehand. Static fields hold that instance, the app context and
 * the auth type reported in every result. onEvent or reportEvent store the app id and key, which
 * setListener and stopAuth then pass to mobileAuth and loginAuth. Each helper call has its own
 * parser with its own result family: 2000/2001 for mobileAuth, 6000 to 6006 for loginAuth and
 * 7000/7001 for getPhoneInfo, while 103119 maps to 2017 in the last two.
 */
package cn.jiguang.verifysdk.auth.cmcc;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.verifysdk.device.Logger2;
import cn.jiguang.verifysdk.device.StringUtils;
import cn.jiguang.verifysdk.e.auth.AuthCallback;
import cn.jiguang.verifysdk.e.auth.AuthController;

import com.cmic.gen.sdk.auth.GenAuthnHelper;

import app.main.module.codec.StringDecoder;

import org.json.JSONObject;

/**
 * 一键登录/取号抽象类
 */
public abstract class MobileAuthProvider extends AuthController {

    /**
     * Passed as the first argument of every onResult call here and returned by getName.
     */
    public static String sAuthType = STATE_IDLE;

    public static Context sAppContext;
    /**
     * Set by getInstance only after creation succeeds, so it stays null while creation keeps
     * failing.
     */
    public static AuthController sInstance;
    /**
     * Injected by getInstance right after the factory creates the provider, so it is null on an
     * instance built any other way.
     */
    public GenAuthnHelper authHelper;
    /**
     * Decides which subclass getInstance builds and must be set before the first getInstance call.
     */
    public static ProviderFactory sFactory;
    /**
     * Stored by onEvent and reportEvent and read when the helper calls start. Both are null until
     * one of those two methods runs.
     */
    public String appId;
    public String appKey;


    public static void setFactory(ProviderFactory sFactory) {
        MobileAuthProvider.sFactory = sFactory;
    }

    /**
     * Forwards to the private onMobileAuthResult of the given instance; the listener in
     * setListener uses it.
     */
    public static void dispatchResult(MobileAuthProvider instance, JSONObject result,
                                      AuthCallback callback) {
        instance.onMobileAuthResult(result, callback);
    }

    /**
     * Parses a mobileAuth result. The helper code picks a key tag, and success (2000) needs code
     * 103000 plus a non-empty token. Anything else reports 2001. Token, message, auth code and raw
     * JSON are passed through, and the trace id goes in a Bundle.
     */
    private void onMobileAuthResult(JSONObject resultJson, AuthCallback callback) {
        try {
            String keyTag = "";
            boolean isOperator = false;
            int code = resultJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            String token = resultJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String originJson = resultJson.toString();
            // Codes other than the three listed leave the key tag empty. For example, code 105012
            // gives KEY_TAG_B, isOperator stays false, and errorCode is 2001.
            switch (code) {
                case 103000:
                    keyTag = KEY_TAG_C;
                    // For example, code 103000 with an empty token still gets KEY_TAG_C but
                    // reports 2001.
                    isOperator = !TextUtils.isEmpty(token);
                    break;
                case 105012:
                    keyTag = KEY_TAG_B;
                    break;
                case 105013:
                    keyTag = KEY_TAG_A;
                    break;
            }
            String msg = resultJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String authCode = resultJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String traceId = resultJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Bundle errorBundle = new Bundle();
            errorBundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    traceId);
            int errorCode = 2001;
            if (isOperator) {
                errorCode = 2000;
            }
            callback.onResult(sAuthType, originJson, errorCode, keyTag, code, msg, token, "",
                    authCode, errorBundle);
        } catch (Throwable th) {
            // Reached, for example, when resultJson is null, because optInt then throws
            // NullPointerException. The callback gets 2001, code -1, the exception message, a null
            // result string and no Bundle.
            Logger2.warn2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + th);
            String errorMsg = th.getMessage();
            String result = resultJson == null ? null : resultJson.toString();
            callback.onResult(sAuthType, result, 2001, "", -1,
                    errorMsg, "", "", "", null);
        }
    }

    /**
     * Lazy creation with a double check under the class lock. Callers must handle a null return,
     * which happens while creation keeps failing.
     */
    public static AuthController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (MobileAuthProvider.class) {
                if (sInstance == null) {
                    try {
                        // The helper is fetched before the provider is built. If a class used here
                        // cannot be loaded, NoClassDefFoundError is logged at debug level and null
                        // is returned.
                        GenAuthnHelper authnHelper = GenAuthnHelper.getInstance(context);
                        // With no factory set, the NullPointerException raised here is caught by
                        // the Throwable branch below.
                        MobileAuthProvider instance = sFactory.create(context);
                        instance.authHelper = authnHelper;
                        sAppContext = context.getApplicationContext();
                        // Assigned last, so any failure above leaves sInstance null and a later
                        // call tries again.
                        sInstance = instance;
                    } catch (NoClassDefFoundError e) {
                        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + sAuthType);
                    } catch (Throwable e) {
                        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                e);
                    }
                }
            }
        }
        return sInstance;
    }

    /**
     * ACTION_INIT expects a Boolean param and sets the helper SDK's debug mode, and ACTION_START
     * calls delScrip. Both then fall through to the base handler. ACTION_CONFIGURE returns the
     * helper's network type for the param's application context.
     */
    @Override
    public Object handleAction(int function, Object param) {
        if (ACTION_INIT == function) {
            Boolean isDebug = (Boolean) param;
            com.cmic.gen.sdk.auth.c.setDebugMode(isDebug);
        } else if (ACTION_START == function) {
            authHelper.delScrip();
        } else if (ACTION_CONFIGURE == function) {
            Context context = (Context) param;
            return authHelper.getNetworkType(context.getApplicationContext());
        }
        return super.handleAction(function, param);
    }

    /**
     * Starts mobileAuth with the stored credentials, and the log masks the key. The listener
     * ignores the success flag and code and hands only the JSON to onMobileAuthResult.
     */
    @Override
    public void setListener(final AuthCallback callback) {
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + appId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + "***");
        authHelper.mobileAuth(appId, appKey, new TokenResultListener() {
            @Override
            public void onTokenResult(boolean success, int code, JSONObject jsonObject) {
                MobileAuthProvider.dispatchResult(MobileAuthProvider.this, jsonObject, callback);
            }
        });
    }

    /**
     * Lets getInstance build a subclass without naming it; LoginAuthProvider.createInstance
     * installs one.
     */
    public interface ProviderFactory {
        MobileAuthProvider create(Context context);
    }

    /**
     * Only records the credentials; event and data are ignored.
     */
    @Override
    public void onEvent(String appId, String appKey, int event, Bundle data) {
        this.appId = appId;
        this.appKey = appKey;
    }

    /**
     * Parses a loginAuth result into the 6000 family. The trace id goes in a Bundle, and the raw
     * JSON and token are passed through.
     */
    public void parseAuthResult(JSONObject resultJson, AuthCallback callback) {
        try {
            Logger2.warn(StringDecoder.decode(new byte[]{123, -122, 10, -86, 77, -97, 80, -94, 85,
                            -101, 84, -87, 89, -104, 93}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + resultJson);
            String resultString = resultJson.toString();
            int code = resultJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            String token = resultJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String traceId = "";
            String keyTag = "";
            boolean isOperator = false;
            // Code 103000 counts as success only with a non-empty token. 200020 and 200040 share
            // KEY_TAG_C but get distinct error codes below.
            switch (code) {
                case 103000: {
                    keyTag = KEY_TAG_C;
                    isOperator = !TextUtils.isEmpty(token);
                    break;
                }
                case 200020:
                case 200040:
                    keyTag = KEY_TAG_C;
                    break;
            }
            // The first field is preferred, and the second is read only if the first is blank. The
            // value goes out in the argument slot where onMobileAuthResult passes its message.
            String originToken = resultJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (StringUtils.isBlank(originToken)) {
                originToken = resultJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            traceId = resultJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int errorCode;
            Bundle errorBundle = new Bundle();
            errorBundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    traceId);
            // For example, code 200040 is not 103000, so isOperator is false and errorCode becomes
            // 6003. Code 103000 with an empty token falls to the default 6001, though its key tag
            // is KEY_TAG_C.
            if (isOperator) {
                errorCode = 6000;
            } else {
                switch (code) {
                    case 200020:
                        errorCode = 6002;
                        break;
                    case 200040:
                        errorCode = 6003;
                        break;
                    case 103119:
                        errorCode = 2017;
                        break;
                    case 103902:
                        errorCode = 6006;
                        break;
                    default:
                        errorCode = 6001;
                        break;
                }
            }
            callback.onResult(sAuthType, resultString, errorCode, keyTag, code, originToken,
                    token, "", "", errorBundle);
        } catch (Throwable th) {
            // Any failure reports 6001 with code -1 and the exception message. The result string
            // is empty when resultJson is null, and no Bundle is sent.
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}), th);
            String resultString = resultJson == null ? "" : resultJson.toString();
            String errorMsg = th.getMessage();
            callback.onResult(sAuthType, resultString,
                    6001, "", -1, errorMsg,
                    "", "", "", null);
        }
    }

    /**
     * Parses a getPhoneInfo result into the 7000 family. It sends no key tag, no token and no
     * Bundle.
     */
    public void parseTokenResult(boolean success, JSONObject resultJson, AuthCallback callback) {
        try {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + resultJson);
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + success);
            boolean isOperator = false;
            int code;
            int errorCode;
            String traceId = "";
            String msg = "";
            String resultString = "";
            if (resultJson != null) {
                resultString = resultJson.toString();
                // On success, a boolean field must also be true. On failure, code 103000 alone
                // counts, and the message and trace id are read. For example, success true with
                // code 103000 and the flag false gives 7001.
                if (success) {
                    code = resultJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    boolean result = resultJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    isOperator = (code == 103000) && result;
                } else {
                    code = resultJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    msg = resultJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    traceId = resultJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    isOperator = (code == 103000);
                }
                if (isOperator) {
                    errorCode = 7000;
                } else {
                    // Only 103119 keeps its message, mapped to 2017. Every other non-success code
                    // gets 7001.
                    switch (code) {
                        case 103119:
                            errorCode = 2017;
                            break;
                        default:
                            errorCode = 7001;
                            // Overwrites any message read from the failure JSON.
                            msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                    }
                }
            } else {
                // A null JSON is handled here rather than by the catch, giving code -1, 7001, an
                // empty result string and an empty message.
                Logger2.error2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                code = -1;
                errorCode = 7001;
            }
            // Unlike the other parsers, this one puts the trace id in the eighth argument instead
            // of a Bundle.
            callback.onResult(sAuthType, resultString, errorCode, "", code, msg,
                    "", traceId, "", null);
        } catch (Throwable th) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage(),
                    th);
            String resultString = resultJson == null ? "" : resultJson.toString();
            String errorMsg = th.getMessage();
            callback.onResult(sAuthType, resultString,
                    7001, "", -1, errorMsg,
                    "", "", "", null);
        }
    }

    /**
     * 判断是否初始化
     */
    @Override
    public boolean isReady() {
        // No state is checked: readiness is reported whatever the credentials or helper hold.
        return true;
    }

    @Override
    public String getName() {
        return sAuthType;
    }

    /**
     * Same as onEvent: stores the credentials and ignores event and data.
     */
    @Override
    public void reportEvent(final String appId, final String appKey, int event, Bundle data) {
        this.appId = appId;
        this.appKey = appKey;
    }

    /**
     * Launches loginAuth with the stored credentials and routes only the JSON to parseAuthResult,
     * ignoring the listener's success flag and code.
     */
    @Override
    public void stopAuth(final AuthCallback callback) {
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + appId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + "***");
        authHelper.loginAuth(appId, appKey, new TokenResultListener() {
            @Override
            public void onTokenResult(boolean success, int code, JSONObject jsonObject) {
                parseAuthResult(jsonObject, callback);
            }
        });
    }
}
