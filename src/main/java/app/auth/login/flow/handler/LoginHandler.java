/*
 * Defines two login entry points, each reporting through a LoginListener, plus a factory that
 * picks a handler for a numeric login type. The Context overload chooses the carrier: type 11 gets
 * a ContextLauncher and every other type an ActivityLauncher. Both paths then meet in the
 * ContextProvider overload, which first checks RequestParams.isAllowed and then maps the type to a
 * handler class.
 */
package app.auth.login.flow.handler;

import android.content.Context;
import android.os.Bundle;

import org.n.account.core.exception.NotAllowLoginException;

import app.auth.login.AccountLoginHandler;
import app.auth.login.ImageCallbacks;
import app.auth.login.flow.handler.impl.ActionConstants;
import app.auth.login.flow.handler.impl.ConnectivityHelper;
import app.auth.login.flow.handler.impl.Logger3;
import app.auth.login.flow.handler.impl.PrefsStore;
import app.auth.login.flow.handler.impl.RestoreLoginHandler;
import app.sdk.core.auth.login.handler.ActivityWrapper;
import app.analytics.events.RequestParams;
import app.main.module.codec.StringDecoder;

/**
 * 登录处理器
 */
public interface LoginHandler {

    void login(LoginListener listener);

    void login(Bundle args, LoginListener listener);

    /**
     * For any type other than 11 the Context overload needs an Activity, because ActivityLauncher
     * casts it and throws ClassCastException otherwise.
     */
    class LoginHandlerFactory {

        /**
         * 创建上下为 {@link Context }的处理器
         */
        public static LoginHandler create(Context context, int loginType) throws NotAllowLoginException {
            // 登录类型 11 不需要 Activity 作为载体
            return create(loginType == 11 ?
                    new ContextLauncher(context) : new ActivityLauncher(context), loginType);
        }

        /**
         * 根据登录方式创建相关的处理器
         */
        public static LoginHandler create(ContextProvider contextProvider, int loginType) throws NotAllowLoginException {
            // A disallowed type throws NotAllowLoginException before any handler is built, even if
            // the switch lists it.
            if (!RequestParams.isAllowed(loginType)) {
                throw new NotAllowLoginException(loginType,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            switch (loginType) {
                case 3:
                    return new ActionConstants(contextProvider, loginType);
                case 7:
                    return new AccountLoginHandler(contextProvider, loginType);
                case 8:
                    return new ConnectivityHelper(contextProvider, loginType);
                case 9:
                    return new ImageCallbacks(contextProvider, loginType);
                case 11:
                    return new Logger3(contextProvider, loginType);
                case 12:
                    return new RestoreLoginHandler(contextProvider, loginType);
                case 14:
                    return new PrefsStore(contextProvider, loginType);
                case 15:
                    return new ActivityWrapper(contextProvider, loginType);
                // Unlisted types, such as 10 or 13, yield null, so callers must check the result.
                default:
                    return null;
            }
        }

    }

}
