/*
 * Wraps the carrier's CtAuth SDK and a NetworkVerifier helper behind the AuthController interface,
 * turning their results into AuthCallback codes. reportEvent stores one credential pair that
 * setListener uses to run NetworkVerifier, and onEvent stores a second pair that startAuth uses to
 * init CtAuth and request a pre-login. The pre-login result saves the phone number, operator and
 * access token on the shared instance, and stopAuth hands them out once and then clears them. So
 * reportEvent must run before setListener, onEvent before startAuth, and a pre-login result must
 * arrive before stopAuth.
 */
package cn.jiguang.verifysdk.network.verify;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.ResultListener;
import cn.com.chinatelecom.account.api.TraceLogger;
import cn.jiguang.verifysdk.device.Logger2;
import cn.jiguang.verifysdk.e.auth.AuthCallback;
import cn.jiguang.verifysdk.e.auth.AuthController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * 电信号码认证
 */
public class TelecomAuth extends AuthController {

    /**
     * Process-wide singleton set lazily by getInstance; it stays null if building it failed, so
     * callers must handle a null return.
     */
    public static AuthController instance;
    // the carrier's name and operator type (hidden strings of the SDK)
    public static final String TELECOM_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TELECOM_OPERATOR = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String logTag = TELECOM_NAME;
    public static Context appContext;

    /**
     * Carrier SDK client used by startAuth; NetworkVerifier below is used only by setListener.
     */
    public CtAuth ctAuth;
    public NetworkVerifier authHelper;
    /**
     * Filled from the last pre-login response in startAuth and read then cleared by stopAuth, so
     * each value is handed out by at most one stopAuth call.
     */
    public String phoneNumber;
    public String operatorName;
    public String accessToken;
    /**
     * Credentials and type from reportEvent; only setListener uses the app id and key.
     */
    public String preAuthAppId;
    public String preAuthAppKey;
    /**
     * Credentials and type from onEvent; startAuth passes the app id and key to ctAuth.init.
     */
    public String authAppId;
    public String authAppKey;
    public int preLoginType;
    public int loginType;
    /**
     * Result codes that both callbacks map to 2017 instead of the generic failure code, e.g.
     * -20005 gives 2017 in setListener and in startAuth.
     */
    public static final List<Integer> retryCodes = new ArrayList<Integer>() {{
        add(-6);
        add(-20005);
        add(-20006);
    }};

    /**
     * Double-checked lazy creation under the class lock, so a second caller that was waiting
     * reuses the instance the first one built.
     */
    public static AuthController getInstance(Context context) {
        if (instance == null) {
            synchronized (TelecomAuth.class) {
                if (instance == null) {
                    try {
                        CtAuth auth = CtAuth.getInstance();
                        NetworkVerifier authHelper = NetworkVerifier.getInstance();
                        TelecomAuth instance = new TelecomAuth();
                        instance.authHelper = authHelper;
                        instance.ctAuth = auth;
                        // The application context is kept rather than the caller's context,
                        // because it is stored in a static field for every later call.
                        appContext = context.getApplicationContext();
                        TelecomAuth.instance = instance;
                    } catch (NoClassDefFoundError noClassDefFoundError) {
                        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + logTag);
                    } catch (Throwable t) {
                        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}), t);
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Runs the NetworkVerifier check with the reportEvent credentials and reports 2000 on success,
     * 2017 for a retry code, 6006 for 30901 and 2001 otherwise.
     */
    @Override
    public void setListener(AuthCallback callback) {
        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + preAuthAppId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + preAuthAppKey);
        authHelper.init(appContext, preAuthAppId, preAuthAppKey);
        authHelper.verify(new cn.jiguang.verifysdk.crypto.AuthCallback() {
            @Override
            public void onFailure(int code, String msg) {
                Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // Any failure from the helper is reported as 2001, with the helper's own code and
                // message passed through.
                callback.onResult(logTag, "", 2001, "", code, msg, "", "", "", null);
            }

            @Override
            public void onSuccess(int code, String string, String string1, String string2) {
                Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + string
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + string1
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + string2);
                // Success needs all three: code 0, the fourth value equal to TELECOM_OPERATOR and
                // a non-empty second value; code 0 with a different operator falls through to
                // 2001.
                boolean predictSuccess = code == 0 && TELECOM_OPERATOR.equals(string2) && !TextUtils.isEmpty(string);
                int resultCode;
                if (predictSuccess) {
                    resultCode = 2000;
                } else if (retryCodes.contains(code)) {
                    resultCode = 2017;
                } else if (code == 30901) {
                    resultCode = 6006;
                } else {
                    resultCode = 2001;
                }
                // The second value from the helper goes into the phone-number slot and the third
                // into the message slot.
                callback.onResult(logTag, "", resultCode, string2, code, string1, string, "", "", null);
            }
        });
    }

    /**
     * Only stores the values for startAuth; the bundle is ignored.
     */
    @Override
    public void onEvent(String appId, String appKey, int loginType, Bundle bundle) {
        this.authAppId = appId;
        this.authAppKey = appKey;
        this.loginType = loginType;
    }

    @Override
    public String getName() {
        return logTag;
    }

    /**
     * Initialises CtAuth with the onEvent credentials, then requests a pre-login whose JSON
     * response is mapped to 7000 on success, 2017 for a retry code, 6006 for 30901 and 7001
     * otherwise.
     */
    @Override
    public void startAuth(AuthCallback callback) {
        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + authAppId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + authAppKey);
        // Routes the SDK's trace output to Logger2 at matching levels; warnings are flattened into
        // a single string.
        ctAuth.init(appContext, authAppId, authAppKey, new TraceLogger() {
            @Override
            public void debug(String tag, String message) {
                Logger2.debug2(tag, message);
            }

            @Override
            public void info(String tag, String message) {
                Logger2.info(tag, message);
            }

            @Override
            public void warn(String tag, String message, Throwable throwable) {
                String exception = message + StringDecoder.decode(new byte[]{}, new byte[]{}) + throwable.getMessage();
                Logger2.warn2(tag, exception);
            }
        });
        CtSetting setting = new CtSetting(
                10000,
                10000,
                20000
        );
        // The SDK may call back on its own thread, so the fields written here are read by stopAuth
        // without any locking.
        ResultListener resultListener = new ResultListener() {
            @Override
            public void onResult(String response) {
                try {
                    Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
                    // A non-JSON response throws here and ends in the catch block below.
                    JSONObject jsonResult = new JSONObject(response);
                    int resultCode = jsonResult.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String resultDesc = jsonResult.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String phoneNumber = null;
                    String authType = null;
                    String operatorType = null;
                    // When this object is missing, the stored fields keep their previous values
                    // and phoneNumber and operatorType stay null, so the result cannot be 7000.
                    JSONObject data = jsonResult.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (data != null) {
                        phoneNumber = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        setPhoneNumber(phoneNumber);
                        authType = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        operatorType = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        setOperatorName(operatorType);
                        String accessToken = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        setAccessToken(accessToken);
                        // optInt returns 0 for a missing key, so expires is logged as "0" in that
                        // case.
                        String expires = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) + "";
                        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + expires);
                    }
                    // optString returns "" for missing keys, so a response without a number fails
                    // the isEmpty test, e.g. code 0 with an empty number gives 7001.
                    boolean getSuccess = (resultCode == 0) &&
                            (TELECOM_OPERATOR.equals(operatorType)) &&
                            (!TextUtils.isEmpty(phoneNumber));
                    int verifyResult;
                    if (getSuccess) {
                        verifyResult = 7000;
                    } else if (retryCodes.contains(resultCode)) {
                        verifyResult = 2017;
                    } else if (resultCode == 30901) {
                        verifyResult = 6006;
                    } else {
                        verifyResult = 7001;
                    }
                    Bundle extra = new Bundle();
                    // Reads the stored token, which is the one from an earlier response if this
                    // response had no data object.
                    extra.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), getAccessToken());
                    callback.onResult(logTag, response, verifyResult, operatorType, resultCode, resultDesc, phoneNumber, authType, null, extra);
                } catch (Throwable t) {
                    Logger2.warn2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + t);
                    String errorMsg = t.getMessage();
                    callback.onResult(logTag, response, 7001, "", -1, errorMsg, "", "", "", null);
                }
            }
        };
        ctAuth.requestPreLogin(setting, resultListener);
    }

    /**
     * Only stores the values for setListener; the bundle is ignored.
     */
    @Override
    public void reportEvent(String appId, String appKey, int type, Bundle bundle) {
        this.preAuthAppId = appId;
        this.preAuthAppKey = appKey;
        this.preLoginType = type;
    }

    private String getAccessToken() {
        return accessToken;
    }

    /**
     * Each setter stores its value on the instance and returns it unchanged; the return values are
     * not used.
     */
    private String setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return phoneNumber;
    }

    private String setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return accessToken;
    }

    private String setOperatorName(String operatorName) {
        this.operatorName = operatorName;
        return operatorName;
    }

    /**
     * Reports the phone number and token saved by the last pre-login: 6000 with the token in a
     * bundle when both are non-empty, otherwise 6006 with no bundle.
     */
    @Override
    public void stopAuth(AuthCallback callback) {
        String tempPhoneNumber = phoneNumber;
        String tempAccessToken = accessToken;
        String tempOperatorName = operatorName;
        // Cleared before checking, so a second stopAuth without a new pre-login always gets 6006.
        phoneNumber = null;
        accessToken = null;
        operatorName = null;
        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + preAuthAppId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + preAuthAppKey);
        int resultCode;
        Bundle extra = null;
        if (TextUtils.isEmpty(tempPhoneNumber) || TextUtils.isEmpty(tempAccessToken)) {
            Logger2.warn2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            resultCode = 6006;
        } else {
            resultCode = 6000;
            extra = new Bundle();
            extra.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), tempAccessToken);
        }
        // The carrier code slot is always 0 here; the result is given only by 6000 or 6006.
        callback.onResult(logTag, "", resultCode, tempOperatorName, 0, "", tempPhoneNumber, "", "", extra);
    }
}
