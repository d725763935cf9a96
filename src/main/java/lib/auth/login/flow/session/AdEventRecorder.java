package lib.auth.login.flow.session;

import android.content.Context;

import org.n.account.core.exception.NotAllowLoginException;

import app.auth.login.flow.handler.LoginHandler;
import app.auth.login.flow.handler.LoginListener;
import app.net.client.call.listener.Callback2;
import app.net.request.AccountRecord;
import sdk.account.core.login.store.AccountStore;

/**
 * The account session: the signed-in record, the silent sign-in (login type 11) that gets one, and
 * the account request the one-tap page makes.
 */
public final class AdEventRecorder {

    public static AccountRecord getRecord(Context context) {
        return AccountStore.get(context);
    }

    public static void register(Context context, LoginListener listener) {
        try {
            LoginHandler.LoginHandlerFactory.create(context, 11).login(listener);
        } catch (NotAllowLoginException e) {
            if (listener != null) {
                listener.onLoginFailed(-1, e.getMessage());
            }
        }
    }

    public static void requestAccount(Context context, Callback2<String> callback) {
        new app.sdk.account.core.auth.login.AdEventRecorder(context).submit(getRecord(context), callback);
    }
}
