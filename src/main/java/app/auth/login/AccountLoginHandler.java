/*
 * Runs a bundle-driven account login. login() keeps the argument bundle in savedBundle before
 * handing off to the base class, and doLogin() reads two values from that bundle and sends them to
 * AdEventRecorder.login with an asynchronous callback. Listener calls follow a set order:
 * onPrePrepare first, onPreLogin when the request starts, then onPrepareFinish before
 * onLoginSuccess or onLoginFailed. A successful AccountRecord is also kept on the handler.
 */
package app.auth.login;

import android.os.Bundle;
import app.auth.login.flow.AccountSdk;
import app.auth.login.flow.handler.ContextProvider;
import app.auth.login.flow.handler.LoginHandlerBase;
import app.auth.login.flow.handler.LoginListener;
import app.sdk.account.core.auth.login.AdEventRecorder;
import app.net.request.AccountRecord;
import app.net.client.call.listener.Callback2;
import app.main.module.codec.StringDecoder;

public class AccountLoginHandler extends LoginHandlerBase {
    /**
     * Holds the record from the most recent successful login; it stays null until onSuccess runs.
     */
    public AccountRecord accountRecord;
    public Bundle savedBundle;

    public AccountLoginHandler(ContextProvider contextProvider, int loginType) {
        super(contextProvider, loginType);
    }

    @Override
    public void login(Bundle args, LoginListener listener) {
        // Stored before delegating so doLogin can read it; if it is null there, doLogin sends no
        // request and only closes the prepare step.
        this.savedBundle = args;
        super.login(args, listener);
    }

    @Override
    public void doLogin(LoginListener listener) {
        if (listener != null) {
            listener.onPrePrepare(this.loginType);
        }
        if (this.savedBundle != null) {
            // Both values are read under decoded keys; a missing key gives null, which is passed
            // on to the request unchanged.
            String primaryValue = this.savedBundle.getString(StringDecoder.decode(new byte[0], new byte[0]));
            String secondaryValue = this.savedBundle.getString(StringDecoder.decode(new byte[0], new byte[0]));
            AdEventRecorder loginClient = new AdEventRecorder(this.contextProvider.getContext());
            int i = this.loginType;
            Callback2<AccountRecord> callback = new Callback2<AccountRecord>() {
                @Override
                public void onStart() {
                    if (listener != null) {
                        listener.onPreLogin(AccountLoginHandler.this.loginType);
                    }
                }

                @Override
                public void onError(int statusCode, String message) {
                    if (listener != null) {
                        // Login type 7 failing with 40004 leaves the prepare step open.
                        if (AccountLoginHandler.this.loginType != 7 || statusCode != 40004) {
                            listener.onPrepareFinish();
                        }
                        listener.onLoginFailed(statusCode, message);
                    }
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess(AccountRecord appRccord) {
                    AccountLoginHandler.this.accountRecord = appRccord;
                    // Attaching the record depends on the SDK config, but the listener is told of
                    // success whether or not it was attached.
                    if (AccountSdk.getConfig().isEnabled()) {
                        appRccord.attach(AccountLoginHandler.this.contextProvider.getContext(), appRccord);
                    }
                    if (listener != null) {
                        // Prepare is closed before success is reported, so a listener sees
                        // onPrepareFinish and then onLoginSuccess.
                        listener.onPrepareFinish();
                        listener.onLoginSuccess(appRccord);
                    }
                }
            };
            loginClient.login(primaryValue, i, StringDecoder.decode(new byte[0], new byte[0]), secondaryValue, callback);
            return;
        }
        // Without a saved bundle, onPrePrepare is still matched by onPrepareFinish, but neither
        // success nor failure is reported.
        if (listener != null) {
            listener.onPrepareFinish();
        }
    }
}
