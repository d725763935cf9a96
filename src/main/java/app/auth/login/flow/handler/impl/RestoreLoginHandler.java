/*
 * Restores a login from a saved Bundle by reading an account name out of the state and sending it
 * with code 12 through AdEventRecorder, reporting to the single given listener. Unlike Logger3,
 * each call starts its own request with no queuing, and the listener-only overload does nothing.
 */
package app.auth.login.flow.handler.impl;

import android.os.Bundle;

import app.auth.login.flow.handler.ContextProvider;
import app.auth.login.flow.handler.LoginHandlerBase;
import app.auth.login.flow.handler.LoginListener;
import app.net.request.AccountRecord;
import app.net.client.call.listener.Callback2;
import app.main.module.codec.StringDecoder;
import app.sdk.account.core.auth.login.AdEventRecorder;

public class RestoreLoginHandler extends LoginHandlerBase{
    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public RestoreLoginHandler(ContextProvider contextProvider, int loginType) {
        super(contextProvider, loginType);
    }

    @Override
    public void login(Bundle state, LoginListener listener) {
        // Records whether onPrePrepare went out, so onPrepareFinish is paired with it and a null
        // listener is never called.
        boolean prepared;
        if (listener != null) {
            listener.onPrePrepare(loginType);
            prepared = true;
        } else {
            prepared = false;
        }

        // Without saved state nothing is sent; the listener gets onPrepareFinish but neither
        // success nor failure.
        if (state == null) {
            if (prepared) {
                listener.onPrepareFinish();
            }
            return;
        }

        // Bundle.getString yields null when the key is absent, and that null is passed to sendCode
        // as is.
        String accountName = state.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        new AdEventRecorder(contextProvider.getContext()).sendCode(accountName, 12,
                new Callback2<AccountRecord>() {
                    @Override
                    public void onStart() {
                        if (listener != null) {
                            listener.onPreLogin(loginType);
                        }
                    }

                    @Override
                    public void onError(int action, String message) {
                        if (listener != null) {
                            listener.onPrepareFinish();
                            // The error's own action code is replaced by the fixed -101; only the
                            // message passes through.
                            listener.onLoginFailed(-101, message);
                        }
                    }

                    @Override
                    public void onSuccess(AccountRecord result) {
                        // The record is attached to the context before the listener is told of
                        // success.
                        result.attach(contextProvider.getContext(), result);
                        if (listener != null) {
                            listener.onPrepareFinish();
                            listener.onLoginSuccess(result);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Empty, so a caller without a Bundle receives no callbacks at all.
     */
    @Override
    public void login(LoginListener listener) {

    }
}
