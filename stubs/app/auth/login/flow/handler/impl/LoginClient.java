// Stand-in for the account SDK's login client (the requests to the account server). The project's
// own client, app.sdk.account.core.auth.login.AdEventRecorder, builds, and the handlers' calls match
// its members (fetch(token) = checkAccount, fetch/login(value, type) = sendCode, login = login,
// loginWithFlag = loginSecure, startLogin/requestLogin/fetchLogin = verifyCode/bindAccount/bindPhone,
// requestAccount = submit), but the request engine under it (app.net.request.async.ActivityWrapper)
// can't be made: its charset name is a hidden string, so every call throws before any callback and
// no caller would hear the refusal. No account server can be had either, so every sign-in is
// refused here: the callback starts, gets the refusal and finishes.
package app.auth.login.flow.handler.impl;

import android.content.Context;

import app.net.client.call.listener.Callback2;
import app.net.request.AccountRecord;

public class LoginClient {

    /** The code a refused sign-in reports: the app's request layer's code for a request that could not be made (CallbackAdapter). */
    public static final int CODE_REFUSED = -4113;

    public static final String MESSAGE_REFUSED = "no account service";

    public final Context context;

    public LoginClient(Context context) {
        this.context = context;
    }

    public void fetch(String token, Callback2<AccountRecord> callback) {
        refuse(callback);
    }

    public void fetch(String account, int loginType, Callback2<AccountRecord> callback) {
        refuse(callback);
    }

    public void login(String value, int loginType, Callback2<AccountRecord> callback) {
        refuse(callback);
    }

    public void login(String value, int loginType, String sign, String secret, Callback2<AccountRecord> callback) {
        refuse(callback);
    }

    public void loginWithFlag(String token, boolean skipSave, int loginType, String sign, Callback2<AccountRecord> callback) {
        refuse(callback);
    }

    public void startLogin(String value, String sign, Callback2<AccountRecord> callback) {
        refuse(callback);
    }

    public void requestLogin(String value, String sign, Callback2<AccountRecord> callback) {
        refuse(callback);
    }

    public void fetchLogin(String value, String sign, Callback2<AccountRecord> callback) {
        refuse(callback);
    }

    public void requestAccount(Callback2<String> callback) {
        refuse(callback);
    }

    private static <T> void refuse(Callback2<T> callback) {
        if (callback == null) {
            return;
        }
        callback.onStart();
        callback.onError(CODE_REFUSED, MESSAGE_REFUSED);
        callback.onFinish();
    }
}
