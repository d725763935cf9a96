package app.login.auth;

/**
 * What LoginAuthManager.fetchAccount tells its caller about the account request.
 */
public interface FetchCallback {
    void onStart();

    void onFinish();

    void onError(int code, String message);

    void onSuccess(String content);
}
