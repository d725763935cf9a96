/*
 * Binds a phone number by passing the bundle value to AdEventRecorder.bindPhone, with the same
 * listener contract as the other handlers except that onPrepareFinish is also sent on the request
 * path. There it comes just before the outcome, so a listener sees onPrePrepare, onPreLogin,
 * onPrepareFinish, then onLoginFailed or onLoginSuccess. A null bundle gives onPrePrepare followed
 * directly by onPrepareFinish.
 */
package app.auth.login.flow.handler.impl;

import android.os.Bundle;
import app.net.client.call.listener.Callback2;
import app.net.request.AccountRecord;
import app.auth.login.flow.handler.ContextProvider;
import app.auth.login.flow.handler.LoginHandlerBase;
import app.auth.login.flow.handler.LoginListener;
import app.main.module.codec.StringDecoder;
import app.sdk.account.core.auth.login.AdEventRecorder;

public class PrefsStore extends LoginHandlerBase {
    public PrefsStore(ContextProvider contextProvider, int type) {
        super(contextProvider, type);
    }

    @Override
    public void login(Bundle bundle, LoginListener listener) {
        if (listener != null) {
            listener.onPrePrepare(loginType);
        }

        if (bundle != null) {
            // Bundle.getString returns null when the key is absent, and that null is passed to
            // bindPhone unchanged.
            String authUrl = bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdEventRecorder loginClient = new AdEventRecorder(contextProvider.getContext());

            Callback2<AccountRecord> authCallback = new Callback2<AccountRecord>() {

                @Override
                public void onFinish() {
                }

                @Override
                public void onStart() {
                    if (listener != null) {
                        listener.onPreLogin(loginType);
                    }
                }

                @Override
                public void onError(int errorCode, String error) {
                    if (listener != null) {
                        // onPrepareFinish comes before the failure, as it does on success, so both
                        // outcomes close preparation before the result arrives; errorCode is
                        // replaced by -101.
                        listener.onPrepareFinish();
                        listener.onLoginFailed(-101, error);
                    }
                }

                @Override
                public void onSuccess(AccountRecord record) {
                    // The record is attached even when no listener is registered.
                    record.attach(contextProvider.getContext(), record);
                    if (listener != null) {
                        listener.onPrepareFinish();
                        listener.onLoginSuccess(record);
                    }
                }
            };
            loginClient.bindPhone(authUrl, StringDecoder.decode(new byte[]{}, new byte[]{}),authCallback);
        } else if (listener != null) {
            listener.onPrepareFinish();
        }
    }

    /**
     * This method has no effect, so a bindPhone request that has already started still reports
     * through the listener captured in login.
     */
    public void cancel(LoginListener listener) {

    }
}
