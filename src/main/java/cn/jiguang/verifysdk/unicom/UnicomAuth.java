/*
 * Wraps the UniAccountHelper SDK behind the AuthController contract so the program can run its
 * phone-number authentication flows through one shared instance. getInstance builds that instance
 * lazily, and reportEvent or onEvent then store the app id, key and auth type. Each of
 * setListener, startAuth and stopAuth initialises the SDK once through initSdk and starts an SDK
 * call. Every SDK answer goes through handleResult into parseResult, which reads the JSON, picks a
 * program result code and reports it to the caller's AuthCallback. Each flow supplies its own
 * success and failure codes: 2000/2001 for mobileAuth, and 7000/7001 or 6000/6001 for the two
 * login calls.
 */
package cn.jiguang.verifysdk.unicom;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.verifysdk.device.Logger2;
import cn.jiguang.verifysdk.e.auth.AuthCallback;
import cn.jiguang.verifysdk.e.auth.AuthController;

import app.main.module.codec.StringDecoder;

import com.unicom.xiaowo.account.shield.ResultListener;
import com.unicom.xiaowo.account.shield.UniAccountHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class UnicomAuth extends AuthController {
    /**
     * Returned by getName and passed as the first argument of every AuthCallback.onResult call, so
     * callers can tell which controller answered.
     */
    public static final String tag = KEY_TAG_E;
    /**
     * Holds the application context rather than the caller's context, so no Activity is kept
     * alive; initSdk hands it to the SDK.
     */
    public static Context appContext;
    public UniAccountHelper helper;
    public static AuthController instance;
    public String appId;
    public String appKey;
    /**
     * Passed unchanged to both mobileAuth and login.
     */
    public int authType;
    /**
     * Set once the SDK has been initialised, so initSdk runs the SDK init at most once.
     */
    public boolean initialized = false;

    /**
     * Uses double-checked locking to build the singleton. If the SDK classes cannot be loaded, or
     * construction throws, the error is logged, instance stays null and null is returned, so
     * callers must check the result. A later call tries again.
     */
    public static AuthController getInstance(Context context) {
        if (instance == null) {
            synchronized (UnicomAuth.class) {
                if (instance == null) {
                    try {
                        UniAccountHelper accountHelper = UniAccountHelper.getInstance();
                        UnicomAuth auth = new UnicomAuth();
                        auth.helper = accountHelper;
                        instance = auth;
                        appContext = context.getApplicationContext();
                    } catch (NoClassDefFoundError error) {
                        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
                    } catch (Throwable th) {
                        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}), th);
                    }
                }
            }
        }
        return instance;
    }

    // Keeps the app secret out of the logs
    private static String maskSecret(String secret) {
        // Null or empty values are returned unchanged, so the log still shows that no key was set.
        // Any other value becomes the same six asterisks whatever its length.
        return TextUtils.isEmpty(secret) ? secret : "******";
    }

    /**
     * Reads appContext, appId and appKey at call time, so reportEvent or onEvent must run first.
     * After the first init, later changes to appId or appKey do not reach the SDK.
     */
    private void initSdk() {
        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + initialized);
        if (!initialized) {
            UniAccountHelper.getInstance().init(appContext, appId, appKey);
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + appId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + maskSecret(appKey));
            initialized = true;
        }
    }

    // Maps the SDK's JSON result to a result code and hands it to the callback
    private void parseResult(final String result, final AuthCallback callback, final ResultCallback rc) {
        // Without a ResultCallback the answer is only logged, and the AuthCallback is never
        // called.
        if (rc == null) {
            Logger2.warn2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The raw text is handed over before parsing, so even a response that fails to parse is
        // logged.
        rc.onResponse(result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A missing code becomes -1, which can never satisfy the success check below.
            int resultCode = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            String resultMsg = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String requestId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String token = null;
            String accessToken = null;
            // When the nested object is absent, token and accessToken stay null. When it is
            // present but lacks a key, optString yields an empty string.
            JSONObject data = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (data != null) {
                token = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                accessToken = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            int covertCode;
            // Success needs both code 0 and a non-empty token. For example, code 0 with no data
            // object falls through to the message checks and, in startAuth, ends as 7001.
            if (resultCode == 0 && !TextUtils.isEmpty(token)) {
                covertCode = rc.getSuccessCode();
            } else if (!TextUtils.isEmpty(resultMsg)) {
                // These substring checks map matching messages to the shared codes 2017 or 6006,
                // whatever the flow. They run in order, so a message matching both groups gets
                // 2017.
                if (resultMsg.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || resultMsg.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    covertCode = 2017;
                } else if (resultMsg.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    covertCode = 6006;
                } else {
                    covertCode = rc.getFailCode();
                }
            } else {
                covertCode = rc.getFailCode();
            }
            // Reports both the mapped code and the SDK's own code and message, so callers can
            // still see the raw failure reason.
            callback.onResult(tag, result, covertCode, null, resultCode, resultMsg, token, accessToken, requestId, null);
            rc.onComplete();
        } catch (JSONException e) {
            // Text that is not a JSON object lands here. The caller then gets the flow's failure
            // code, -1 as the SDK code, the parser's message and empty strings. onComplete is not
            // called on this path.
            rc.onError(e);
            int code = rc.getFailCode();
            callback.onResult(tag, result, code, "", -1, e.getMessage(), "", "", "", null);
        }
    }

    /**
     * Static entry through which each flow's ResultListener forwards the SDK answer with its own
     * code set.
     */
    public static void handleResult(UnicomAuth ct, String result, AuthCallback callback, ResultCallback rc) {
        ct.parseResult(result, callback, rc);
    }

    @Override
    public Object handleAction(int i, Object object) {
        // For ACTION_INIT the object must be a Boolean; a null would fail on unboxing. Every
        // action, this one included, is then passed on to the superclass.
        if (ACTION_INIT == i) {
            helper.setLogEnable((Boolean) object);
        }
        return super.handleAction(i, object);
    }

    @Override
    public String getName() {
        return tag;
    }

    @Override
    public void reportEvent(String appId, String appKey, int type, Bundle extra) {
        this.appId = appId;
        this.appKey = appKey;
        this.authType = type;
    }

    @Override
    public void onEvent(String appId, String appKey, int type, Bundle extra) {
        this.appId = appId;
        this.appKey = appKey;
        this.authType = type;
    }


    @Override
    public void setListener(final AuthCallback callback) {
        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + appId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + maskSecret(appKey));
        initSdk();
        // helper is the instance set in getInstance.
        helper.mobileAuth(authType, new ResultListener() {
            @Override
            public void onResult(String s) {
                UnicomAuth.handleResult(UnicomAuth.this, s, callback, new ResultCallback() {
                    @Override
                    public int getSuccessCode() {
                        return 2000;
                    }

                    @Override
                    public int getFailCode() {
                        return 2001;
                    }

                    @Override
                    public void onResponse(String resp) {
                        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + resp);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Exception e) {
                        Logger2.warn2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
                    }
                });
            }
        });
    }

    @Override
    public void startAuth(final AuthCallback callback) {
        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + appId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + maskSecret(appKey));
        initSdk();
        helper.login(authType, new ResultListener() {
            @Override
            public void onResult(String unionResult) {
                UnicomAuth.handleResult(UnicomAuth.this, unionResult, callback, new ResultCallback() {
                    @Override
                    public int getSuccessCode() {
                        return 7000;
                    }

                    @Override
                    public int getFailCode() {
                        return 7001;
                    }

                    @Override
                    public void onResponse(String resp) {
                        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + resp);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Exception e) {
                        Logger2.warn2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                    }
                });
            }
        });
    }

    @Override
    public void stopAuth(final AuthCallback callback) {
        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + appId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + maskSecret(appKey));
        initSdk();
        helper.login(authType, new ResultListener() {
            @Override
            public void onResult(String unionPhoneResult) {
                UnicomAuth.handleResult(UnicomAuth.this, unionPhoneResult, callback, new ResultCallback() {
                    @Override
                    public int getSuccessCode() {
                        return 6000;
                    }

                    @Override
                    public int getFailCode() {
                        return 6001;
                    }

                    @Override
                    public void onResponse(String resp) {
                        Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + resp);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Exception e) {
                        Logger2.warn2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                    }
                });
            }
        });
    }

}
