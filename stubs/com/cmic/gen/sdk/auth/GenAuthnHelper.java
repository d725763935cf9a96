// Stand-in for the China Mobile sign-in SDK's GenAuthnHelper. The carrier's sign-in service can't be
// had here, so every request is refused: the listener gets success false, a refusal code and a
// JSON body without a token.
package com.cmic.gen.sdk.auth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cmic.gen.sdk.KeyValueStore;
import com.cmic.gen.sdk.view.GenAuthThemeConfig;

import org.json.JSONObject;

import cn.jiguang.verifysdk.auth.cmcc.TokenResultListener;

public class GenAuthnHelper {
    public static final int REFUSED = 200999;
    private static volatile GenAuthnHelper instance;
    private final Context context;
    private GenAuthThemeConfig themeConfig;
    private TokenResultListener lastListener;

    private GenAuthnHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static GenAuthnHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (GenAuthnHelper.class) {
                if (instance == null) {
                    instance = new GenAuthnHelper(context);
                }
            }
        }
        return instance;
    }

    public void delScrip() {
    }

    /** The network the device is on: operator (from the SIM) and net type (0 none, 1 mobile, 2 wifi). */
    public JSONObject getNetworkType(Context context) {
        JSONObject json = new JSONObject();
        try {
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            json.put("operatortype", tm == null ? "" : tm.getSimOperator());
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            int type = 0;
            if (info != null && info.isConnected()) {
                type = info.getType() == ConnectivityManager.TYPE_WIFI ? 2 : 1;
            }
            json.put("networktype", type);
        } catch (Exception ignored) {
        }
        return json;
    }

    public void setAuthThemeConfig(GenAuthThemeConfig config) {
        themeConfig = config;
    }

    public void quitAuthActivity() {
    }

    public void getPhoneInfo(String appId, String appKey, TokenResultListener listener) {
        refuse(listener);
    }

    public void mobileAuth(String appId, String appKey, TokenResultListener listener) {
        refuse(listener);
    }

    public void loginAuth(String appId, String appKey, TokenResultListener listener) {
        refuse(listener);
    }

    /** A request that ended on a worker thread: the last listener hears it fail with the given code and text. */
    public void callBackResult(String resultCode, String desc, KeyValueStore store, JSONObject json) {
        if (lastListener == null) {
            return;
        }
        JSONObject result = json != null ? json : new JSONObject();
        try {
            result.put("resultCode", resultCode);
            result.put("desc", desc);
        } catch (Exception ignored) {
        }
        int code = REFUSED;
        try {
            code = Integer.parseInt(resultCode);
        } catch (NumberFormatException ignored) {
        }
        lastListener.onTokenResult(false, code, result);
    }

    private void refuse(TokenResultListener listener) {
        lastListener = listener;
        if (listener == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", String.valueOf(REFUSED));
            json.put("desc", "carrier sign-in unavailable");
        } catch (Exception ignored) {
        }
        listener.onTokenResult(false, REFUSED, json);
    }
}
