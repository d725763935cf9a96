/*
 * Callbacks reporting an operation's start, finish, success body, or error code with message.
 */
package app.core.mine.feature.common;

/**
 * 回调接口：开始、结束、成功与失败
 *
 */
public interface ResultCallback {

    void onStart();

    void onFinish();

    void onSuccess(String body);

    void onError(Integer action, String errMsg);

}
