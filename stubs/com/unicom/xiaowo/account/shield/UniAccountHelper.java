// Stand-in for the China Unicom sign-in SDK's UniAccountHelper. The carrier's sign-in service can't
// be had here, so every pre-login and login request is refused: the listener gets a JSON answer with
// a non-zero result code and no token.
package com.unicom.xiaowo.account.shield;

import android.content.Context;

import org.json.JSONObject;

public class UniAccountHelper {
    public static final int REFUSED = 1;
    private static volatile UniAccountHelper instance;
    private Context context;
    private String appId;
    private boolean logEnable;

    public static UniAccountHelper getInstance() {
        if (instance == null) {
            synchronized (UniAccountHelper.class) {
                if (instance == null) {
                    instance = new UniAccountHelper();
                }
            }
        }
        return instance;
    }

    public void init(Context context, String appId, String appKey) {
        this.context = context == null ? null : context.getApplicationContext();
        this.appId = appId;
    }

    public void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    public void mobileAuth(int timeout, ResultListener listener) {
        refuse(listener);
    }

    public void login(int timeout, ResultListener listener) {
        refuse(listener);
    }

    private void refuse(ResultListener listener) {
        if (listener == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", REFUSED);
            json.put("resultMsg", "carrier sign-in unavailable");
            json.put("seq", String.valueOf(System.currentTimeMillis()));
        } catch (Exception ignored) {
        }
        listener.onResult(json.toString());
    }
}
