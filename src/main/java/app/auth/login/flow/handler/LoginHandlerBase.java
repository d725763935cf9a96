/*
 * Shared base for handlers: stores the carrier and login type, and sends both login overloads on
 * to doLogin.
 */
package app.auth.login.flow.handler;

import android.os.Bundle;

import app.auth.login.flow.AccountSdk;

/**
 * 抽象登录处理器支持
 */
public abstract class LoginHandlerBase implements LoginHandler {

    /**
     * 上下文提供
     */
    public ContextProvider contextProvider;

    /**
     * 登录类型
     */
    public int loginType;

    public LoginHandlerBase(ContextProvider contextProvider, int loginType) {
        this.contextProvider = contextProvider;
        this.loginType = loginType;
        if (AccountSdk.getInstance() != null) {
            new Bundle();
        }
    }

    /**
     * The Bundle is ignored; only the listener is passed on to doLogin.
     */
    @Override
    public void login(Bundle args, LoginListener listener) {
        login(listener);
    }

    @Override
    public void login(LoginListener listener) {
        doLogin(listener);
    }

    /**
     * Empty here, so a subclass that overrides neither this method nor login never calls the
     * listener.
     */
    public void doLogin(LoginListener loginListener) {
    }

}
