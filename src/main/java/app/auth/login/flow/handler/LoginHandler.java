package app.auth.login.flow.handler;

import android.content.Context;
import android.os.Bundle;

import org.n.account.core.exception.NotAllowLoginException;

import app.auth.login.flow.handler.impl.LoginType11Handler;
import app.auth.login.flow.handler.impl.LoginType12Handler;
import app.auth.login.flow.handler.impl.LoginType14Handler;
import app.auth.login.flow.handler.impl.LoginType15Handler;
import app.auth.login.flow.handler.impl.LoginType3Handler;
import app.auth.login.flow.handler.impl.LoginType7Handler;
import app.auth.login.flow.handler.impl.LoginType8Handler;
import app.auth.login.flow.handler.impl.LoginType9Handler;
import app.analytics.events.RequestParams;
import util.text.codec.BufferCharsetEncoder;

/**
 * 登录处理器
 */
public interface LoginHandler {

    void login(LoginListener listener);

    void login(Bundle args, LoginListener listener);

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
            if (!RequestParams.isAllowed(loginType)) {
                throw new NotAllowLoginException(loginType,
                        BufferCharsetEncoder.IntegerDecoder.decode(new byte[]{}, new byte[]{}));
            }
            switch (loginType) {
                case 3:
                    return new LoginType3Handler(contextProvider, loginType);
                case 7:
                    return new LoginType7Handler(contextProvider, loginType);
                case 8:
                    return new LoginType8Handler(contextProvider, loginType);
                case 9:
                    return new LoginType9Handler(contextProvider, loginType);
                case 11:
                    return new LoginType11Handler(contextProvider, loginType);
                case 12:
                    return new LoginType12Handler(contextProvider, loginType);
                case 14:
                    return new LoginType14Handler(contextProvider, loginType);
                case 15:
                    return new LoginType15Handler(contextProvider, loginType);
                default:
                    return null;
            }
        }

    }

}
