package app.auth.login.flow.handler;

import app.net.request.AccountRecord;

/**
 * 登录监听
 */
public interface LoginListener {

    /**
     * 准备阶段
     */
    void onPrePrepare(int progress);

    /**
     * 登录前
     */
    void onPreLogin(int progress);

    /**
     * 登录成功
     */
    void onLoginSuccess(AccountRecord response);

    /**
     * 登录失败
     */
    void onLoginFailed(int code, String desc);

    /**
     * 准备完成
     */
    void onPrepareFinish();

}
