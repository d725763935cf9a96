// Stand-in for the China Telecom sign-in SDK's CtAuth. The carrier's sign-in service can't be had
// here, so every pre-login request is refused: the listener gets a JSON answer with a non-zero
// result and no number or token.
package cn.com.chinatelecom.account.api;

import android.content.Context;

import org.json.JSONObject;

public class CtAuth {
    public static final int REFUSED = -8001;
    private static volatile CtAuth instance;
    private Context context;
    private String appId;
    private TraceLogger logger;

    public static CtAuth getInstance() {
        if (instance == null) {
            synchronized (CtAuth.class) {
                if (instance == null) {
                    instance = new CtAuth();
                }
            }
        }
        return instance;
    }

    public void init(Context context, String appId, String appSecret, TraceLogger logger) {
        this.context = context == null ? null : context.getApplicationContext();
        this.appId = appId;
        this.logger = logger;
    }

    public void requestPreLogin(CtSetting setting, ResultListener listener) {
        if (listener == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("result", REFUSED);
            json.put("msg", "carrier sign-in unavailable");
        } catch (Exception ignored) {
        }
        if (logger != null) {
            logger.info("CtAuth", "pre-login refused");
        }
        listener.onResult(json.toString());
    }
}
