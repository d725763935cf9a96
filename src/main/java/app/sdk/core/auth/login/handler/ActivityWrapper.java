/*
 * Runs a login for one login type, using the arguments that login stores: doLogin reads a user
 * name and password, or failing that a token, from the saved Bundle and hands them to an
 * AdEventRecorder built on the provider's context. Both paths tell the LoginListener in the same
 * order: onPreLogin when the request starts, then onPrepareFinish followed by onLoginFailed or
 * onLoginSuccess. The credential path logs event Bundles through Tracker and keeps the returned
 * AccountRecord in a field. The token path reports through Tracker's track calls and may attach
 * the record to the context instead.
 */
package app.sdk.core.auth.login.handler;

import android.os.Bundle;
import android.text.TextUtils;
import app.auth.login.flow.stats.Tracker;
import app.auth.login.flow.handler.ContextProvider;
import app.auth.login.flow.handler.LoginHandlerBase;
import app.auth.login.flow.handler.LoginListener;
import app.net.request.AccountRecord;
import app.net.client.call.listener.Callback2;
import app.sdk.account.core.auth.login.AdEventRecorder;
import app.main.module.codec.StringDecoder;

public class ActivityWrapper extends LoginHandlerBase {

    /**
     * Set only by a successful credential login; the token path leaves it untouched, so it may
     * still hold an earlier record or null.
     */
    public AccountRecord accountRecord;
    /**
     * Arguments saved by login; doLogin reads all its login inputs from here and, while this is
     * null, sends only onPrePrepare and onPrepareFinish.
     */
    public Bundle loadCallback;


    public ActivityWrapper(ContextProvider contextProvider, int loginType) {
        super(contextProvider, loginType);
    }

    @Override
    public void login(Bundle loadCallback, final LoginListener loginListener) {
        // Stored before calling super, so the Bundle is already in place if the base class goes on
        // to call doLogin.
        this.loadCallback = loadCallback;
        super.login(loadCallback, loginListener);
    }

    public final void loginWithCredentials(
            final String accountName,
            final String password,
            final LoginListener loginListener) {
        // Records the start of a credential login as a Bundle of decoded key/value pairs before
        // any request is made.
        Bundle eventBundle = new Bundle();
        eventBundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode
                (new byte[]{}, new byte[]{}));
        eventBundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode
                (new byte[]{}, new byte[]{}));
        eventBundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode
                (new byte[]{}, new byte[]{}));
        Tracker.INSTANCE.log(eventBundle);

        AdEventRecorder
                loginClient = new AdEventRecorder(this.contextProvider.getContext());
        // The third argument is a fixed decoded string. Every listener call below is null-checked,
        // so loginListener may be null.
        loginClient.login(accountName, this.loginType, StringDecoder.decode(new byte[]{}, new byte[]{}), password, new Callback2<AccountRecord>() {

            // Nothing to do here; the listener is told the outcome from onError or onSuccess.
            @Override
            public void onFinish() {
            }

            @Override
            public void onStart() {
                if (loginListener != null) {
                    loginListener.onPreLogin(loginType);
                }

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // A failure event is logged before the listener hears of it, and onPrepareFinish
                // always comes before onLoginFailed.
                Bundle failureBundle = new Bundle();
                failureBundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                failureBundle.putString(StringDecoder.decode(new byte[]{},  new byte[]{}),
                        StringDecoder.decode(new byte[]{},  new byte[]{}));
                failureBundle.putString(StringDecoder.decode(new byte[]{},  new byte[]{}),
                        StringDecoder.decode(new byte[]{},  new byte[]{}));
                failureBundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                Tracker.INSTANCE.log(failureBundle);
                if (loginListener != null) {
                    loginListener.onPrepareFinish();
                    loginListener.onLoginFailed(errorCode, errorMsg);
                }

            }

            @Override
            public void onSuccess(AccountRecord result) {
                Bundle successBundle = new Bundle();
                successBundle.putString(StringDecoder.decode(new byte[]{},  new byte[]{}),
                        StringDecoder.decode(new byte[]{},  new byte[]{}));
                successBundle.putString(StringDecoder.decode(new byte[]{},  new byte[]{}),
                        StringDecoder.decode(new byte[]{},  new byte[]{}));
                successBundle.putString(StringDecoder.decode(new byte[]{},  new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                successBundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                Tracker.INSTANCE.log(successBundle);
                // Kept on the wrapper so callers can read the record after the callback; unlike
                // the token path, nothing is attached to the context here.
                accountRecord = result;
                if (loginListener != null) {
                    loginListener.onPrepareFinish();
                    loginListener.onLoginSuccess(result);
                }

            }

        });
    }

    public final void loginWithToken(final String token, final boolean skipSave,
                                final LoginListener loginListener) {
        // Counts the attempt by login type, rather than with an event Bundle as the credential
        // path does.
        Tracker.INSTANCE.track(this.loginType);
        AdEventRecorder
                loginClient = new AdEventRecorder(this.contextProvider.getContext());
        loginClient.loginSecure(token, skipSave, this.loginType, StringDecoder.decode(new byte[]{}, new byte[]{}), new Callback2<AccountRecord>() {

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart() {
                if (loginListener != null) {
                    loginListener.onPreLogin(loginType);
                }

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Failure is tracked with the login type, code and message before the listener is
                // told.
                Tracker.INSTANCE.trackFailure(loginType, errorCode, errorMsg);
                if (loginListener != null) {
                    loginListener.onPrepareFinish();
                    loginListener.onLoginFailed(errorCode, errorMsg);
                }

            }

            @Override
            public void onSuccess(AccountRecord result) {
                // The account is stored locally only when the flag is not set
                if (!skipSave) {
                    result.attach(contextProvider.getContext(), result);
                }
                if (loginListener != null) {
                    loginListener.onPrepareFinish();
                    loginListener.onLoginSuccess(result);
                }
            }

        });
    }

    @Override
    public void doLogin(final LoginListener loginListener) {
        // onPrePrepare is sent first, even when no login input turns out to be present.
        if (loginListener != null) {
            loginListener.onPrePrepare(this.loginType);

        }

        // Without saved arguments there is nothing to log in with, so the listener gets
        // onPrepareFinish and no success or failure callback.
        if (this.loadCallback == null) {
            if (loginListener != null) {
                loginListener.onPrepareFinish();
            }
            return;
        }

        String userName = this.loadCallback.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String password = this.loadCallback.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean needSave;
        // A non-empty user name takes priority: the token is never read, and the password is
        // passed on as found, possibly null.
        if (!TextUtils.isEmpty(userName)) {
            this.loginWithCredentials(userName, password, loginListener);
            return;
        }
        String token = this.loadCallback.getString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // getBoolean yields false when the key is missing, so by default the token result is
        // attached to the context.
        needSave = this.loadCallback.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Example: with an empty user name, a token present and the flag true, the login runs by
        // token and the returned record is not attached.
        if (!TextUtils.isEmpty(token)) {
            this.loginWithToken(token, needSave, loginListener);


        } else if (loginListener != null) {
            // Neither a user name nor a token was found, so the flow ends with onPrepareFinish
            // alone.
            loginListener.onPrepareFinish();
        }
    }
}
