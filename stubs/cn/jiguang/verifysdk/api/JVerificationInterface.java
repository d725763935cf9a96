// Stand-in for the verify SDK's public entry JVerificationInterface (not in the first commit).
// The first commit's own entry (cn.jiguang.verifysdk.login.VerifyFacade and the verifiers behind it)
// does not compile yet, so this small entry runs the same steps with the first commit's pieces that
// do: the carrier adapters (UnicomAuth, TelecomAuth, CmccAuthAction, each over a carrier stand-in
// that refuses sign-in), UiConfigHolder for the auth page's look and ListenerHolder for its events.
// Codes: 8000 init done, 8004 not initialised, 7000 pre-login done, 2002 no supported SIM,
// 6000 login done, 6001 login failed; a carrier's own code comes back as the message's detail.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.verifysdk.auth.cmcc.CmccAuthAction;
import cn.jiguang.verifysdk.authpage.ListenerHolder;
import cn.jiguang.verifysdk.authpage.UiConfigHolder;
import cn.jiguang.verifysdk.device.Logger2;
import cn.jiguang.verifysdk.e.auth.AuthCallback;
import cn.jiguang.verifysdk.e.auth.AuthController;
import cn.jiguang.verifysdk.network.verify.TelecomAuth;
import cn.jiguang.verifysdk.unicom.UnicomAuth;

public class JVerificationInterface {
    public static final int CODE_INIT_OK = 8000;
    public static final int CODE_INIT_FAILED = 8004;
    public static final int CODE_PRELOGIN_OK = 7000;
    public static final int CODE_NOT_SUPPORTED = 2002;
    public static final int CODE_LOGIN_OK = 6000;
    public static final int CODE_LOGIN_FAILED = 6001;

    public static final String OPERATOR_CM = "CM";
    public static final String OPERATOR_CU = "CU";
    public static final String OPERATOR_CT = "CT";

    private static volatile boolean initSuccess;
    private static Context appContext;
    private static final UiConfigHolder uiConfigHolder = new UiConfigHolder();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void setDebugMode(boolean debug) {
        JCoreInterface.setDebugMode(debug);
        Logger2.enabled = debug;
    }

    public static void init(Context context, RequestCallback<String> callback) {
        appContext = context.getApplicationContext();
        JCoreInterface.init(appContext);
        initSuccess = appContext != null;
        int code = initSuccess ? CODE_INIT_OK : CODE_INIT_FAILED;
        String msg = initSuccess ? "init success" : "init failed";
        post(() -> {
            if (callback != null) {
                callback.onResult(code, msg);
            }
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portraitConfig, JVerifyUIConfig landscapeConfig) {
        uiConfigHolder.setConfigs(portraitConfig, landscapeConfig);
    }

    /** The carrier of the SIM in use, from its MCC+MNC: China Mobile, Unicom or Telecom; null for any other. */
    public static String getOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator = tm == null ? null : tm.getSimOperator();
        if (TextUtils.isEmpty(simOperator)) {
            return null;
        }
        switch (simOperator) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return OPERATOR_CM;
            case "46001": case "46006": case "46009":
                return OPERATOR_CU;
            case "46003": case "46005": case "46011":
                return OPERATOR_CT;
            default:
                return null;
        }
    }

    static AuthController adapterFor(Context context, String operator) {
        if (OPERATOR_CM.equals(operator)) {
            return CmccAuthAction.create(context);
        } else if (OPERATOR_CU.equals(operator)) {
            return UnicomAuth.getInstance(context);
        } else if (OPERATOR_CT.equals(operator)) {
            return TelecomAuth.getInstance(context);
        }
        return null;
    }

    /** Asks the carrier for the masked number (pre-login); the answer's code comes back to the listener. */
    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        requestPreLogin(context, timeout, (code, msg, operator) -> {
            if (listener != null) {
                listener.onResult(code, msg);
            }
        });
    }

    /**
     * One-tap login: pre-login with the carrier first; the auth page is shown only on a number
     * (code 7000). Any other answer ends the login with 6001 and the carrier's message.
     */
    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener, AuthPageEventListener pageListener) {
        ListenerHolder.setListener(pageListener);
        requestPreLogin(context, 10000, (code, msg, operator) -> {
            if (code == CODE_PRELOGIN_OK) {
                ListenerHolder.markReady();
                ListenerHolder.dispatchEvent(2, "auth page shown");
                if (listener != null) {
                    listener.onResult(code, msg, operator);
                }
            } else if (listener != null) {
                listener.onResult(CODE_LOGIN_FAILED, code + ": " + msg, operator);
            }
        });
    }

    private static void requestPreLogin(Context context, int timeout, VerifyListener result) {
        if (!initSuccess) {
            post(() -> result.onResult(CODE_INIT_FAILED, "not initialized", null));
            return;
        }
        String operator = getOperator(context);
        AuthController adapter = adapterFor(context, operator);
        if (adapter == null) {
            post(() -> result.onResult(CODE_NOT_SUPPORTED, "no China Mobile, Unicom or Telecom SIM", operator));
            return;
        }
        adapter.reportEvent("", "", timeout, null);
        adapter.onEvent("", "", timeout, null);
        adapter.startAuth(new AuthCallback() {
            @Override
            public void onResult(String channel, String content, int code, String message, int innerCode,
                                 String innerMessage, String sessionId, String token, String op, android.os.Bundle extra) {
                String msg = innerCode + (TextUtils.isEmpty(innerMessage) ? "" : " " + innerMessage);
                post(() -> result.onResult(code, msg, operator));
            }
        });
    }

    private static void post(Runnable r) {
        mainHandler.post(r);
    }
}
