/*
 * Merges overlapping login requests into a single account check. Each caller's listener goes into
 * the shared static queue, and only a caller that finds no request running starts the check. When
 * the check fails or succeeds, the callback drains the queue, which also clears the running flag,
 * and gives every queued listener the same failure or account record. The flag and queue are
 * static, so all instances share one request in flight, while the Bundle overload is handed to the
 * base class unchanged.
 */
package app.auth.login.flow.handler.impl;

import android.os.Bundle;

import app.auth.login.flow.handler.ContextProvider;
import app.auth.login.flow.handler.LoginHandlerBase;
import app.auth.login.flow.handler.LoginListener;
import app.net.request.AccountRecord;
import app.auth.login.flow.stats.Tracker;
import app.net.client.call.listener.Callback2;
import app.main.module.codec.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import app.sdk.account.core.auth.login.AdEventRecorder;

public class Logger3 extends LoginHandlerBase{
    // Set while a login request is running; later callers only queue their listener.
    public static AtomicBoolean preparing;
    // Listeners waiting for the running login request to finish.
    public static List<LoginListener> INSTANCE;
    static {
        preparing = new AtomicBoolean(false);
        INSTANCE = new ArrayList<>();
    }

    public Logger3(ContextProvider contextProvider, int loginType) {
        super(contextProvider, loginType);
    }

    @Override
    public void login(Bundle state, LoginListener listener) {
        super.login(state, listener);
    }

    // Takes all queued listeners (null if none) and allows a new request to start.
    public final Object[] drainPending() {
        Object[] result;
        synchronized (INSTANCE) {
            if (INSTANCE.size() > 0) {
                result = INSTANCE.toArray();
            } else {
                result = null;
            }
            // Clearing the queue and resetting the flag under the same lock lets the next login
            // call start a fresh request instead of queuing behind one that has already reported.
            INSTANCE.clear();
            preparing.set(false);
        }
        return result;
    }

    @Override
    public void login(LoginListener listener) {
        // The listener is queued before the flag check, so even the caller that starts the request
        // gets its result through the drain in the callback.
        if (listener != null) {
            synchronized (INSTANCE) {
                INSTANCE.add(listener);
            }
        }
        // When a request is already running the call ends here; its queued listener is notified
        // later by that request's drain.
        boolean prepare = !preparing.get();
        if (!prepare) {
            return;
        } else {
            preparing.set(true);
        }

        // Only the starting caller receives onPrePrepare and onPreLogin; callers that merely
        // queued get just onPrepareFinish and the outcome.
        if (listener != null) {
            listener.onPrePrepare(loginType);
            listener.onPrepareFinish();
        }

        // Tracking happens once per started request, not once per caller.
        Tracker.INSTANCE.track(loginType);

        final AdEventRecorder account = new AdEventRecorder(contextProvider.getContext());
        final Callback2<AccountRecord> callback = new Callback2<AccountRecord>() {
            @Override
            public void onStart() {
                LoginListener _l;
                if (listener != null) {
                    _l = listener;
                    _l.onPreLogin(loginType);
                }
            }

            @Override
            public void onError(int action, String message) {
                Tracker.INSTANCE.trackFailure(loginType, action, message);
                // The drain is null when nothing was queued, for example a lone call with a null
                // listener, and then no one is notified.
                Object[] drain = drainPending();
                boolean preparing = drain != null;
                LoginListener _li;

                if (preparing) {
                    System.currentTimeMillis();
                    for (Object item : drain) {
                        if (item instanceof LoginListener) {
                            System.currentTimeMillis();
                            _li = (LoginListener) item;
                            _li.onPrepareFinish();
                            _li.onLoginFailed(action, message);
                        }
                    }
                }
            }

            @Override
            public void onSuccess(AccountRecord result) {
                // The record is attached to the context before any listener hears of the success.
                result.attach(contextProvider.getContext(), result);
                Object[] drain = drainPending();
                boolean preparing = drain != null;
                LoginListener _li;

                if (preparing) {
                    System.currentTimeMillis();
                    for (Object item : drain) {
                        if (item instanceof LoginListener) {
                            System.currentTimeMillis();
                            _li = (LoginListener) item;
                            _li.onPrepareFinish();
                            _li.onLoginSuccess(result);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        };
        // The check's onError and onSuccess both release the queue; onFinish does nothing, so a
        // request that ends without either leaves the flag set.
        account.checkAccount(StringDecoder.decode(new byte[]{114}, new byte[]{}), callback);
    }
}
