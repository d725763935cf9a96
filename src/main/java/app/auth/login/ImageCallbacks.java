/*
 * Handles a code-sending login step entirely in login(), leaving doLogin() empty. It notifies
 * onPrePrepare, records the login type with Tracker, and sends one bundle value through
 * AdEventRecorder.sendCode with 9. Failures are tracked with status and message before the
 * listener gets onPrepareFinish and onLoginFailed; success attaches the record to the context
 * unconditionally and then reports onPrepareFinish and onLoginSuccess.
 */
package app.auth.login;

import android.os.Bundle;
import app.auth.login.flow.stats.Tracker;
import app.sdk.account.core.auth.login.AdEventRecorder;
import app.auth.login.flow.handler.ContextProvider;
import app.auth.login.flow.handler.LoginHandlerBase;
import app.auth.login.flow.handler.LoginListener;
import app.net.request.AccountRecord;
import app.net.client.call.listener.Callback2;
import app.main.module.codec.StringDecoder;

public class ImageCallbacks extends LoginHandlerBase {
    public ImageCallbacks(ContextProvider contextProvider, int loginType) {
        super(contextProvider, loginType);
    }

    /**
     * Left empty because login() below sends the request itself and does not call super.login.
     */
    @Override
    public void doLogin(LoginListener listener) {
    }

    @Override
    public void login(Bundle args, LoginListener listener) {
        if (listener != null) {
            listener.onPrePrepare(this.loginType);
        }
        if (args != null) {
            // Tracking happens only when args is present, and before the request is sent.
            Tracker.INSTANCE.track(this.loginType);
            String primaryValue = args.getString(StringDecoder.decode(new byte[0], new byte[0]));
            new AdEventRecorder(this.contextProvider.getContext()).sendCode(primaryValue, 9, new Callback2<AccountRecord>() {
                @Override
                public void onError(int statusCode, String message) {
                    // The failure is tracked even when no listener is registered.
                    Tracker.INSTANCE.trackFailure(ImageCallbacks.this.loginType, statusCode, message);
                    if (listener != null) {
                        listener.onPrepareFinish();
                        listener.onLoginFailed(statusCode, message);
                    }
                }

                @Override
                public void onStart() {
                    if (listener != null) {
                        listener.onPreLogin(ImageCallbacks.this.loginType);
                    }
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess(AccountRecord appRccord) {
                    // The record is attached before the listener hears of success.
                    appRccord.attach(ImageCallbacks.this.contextProvider.getContext(), appRccord);
                    if (listener != null) {
                        listener.onPrepareFinish();
                        listener.onLoginSuccess(appRccord);
                    }
                }
            });
        } else if (listener != null) {
            // With no args, nothing is tracked or sent; the prepare step is simply closed.
            listener.onPrepareFinish();
        }
    }
}
