package app.auth.login.flow.handler;

import app.auth.login.flow.result.Response;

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
    void onLoginSuccess(Response response);

    /**
     * 登录失败
     */
    void onLoginFailed(int code, String desc);

    /**
     * 准备完成
     */
    void onPrepareFinish();

}
