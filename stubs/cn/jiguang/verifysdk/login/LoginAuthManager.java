// Stand-in for the verify SDK's LoginAuthManager (not in the first commit): the SDK's one
// AuthManager (the config fetch and cache are AuthManager's own), which VerifyFacade hands to
// AuthManager's factory.
package cn.jiguang.verifysdk.login;

import cn.jiguang.verifysdk.config.AuthManager;

public class LoginAuthManager extends AuthManager {
    private static final LoginAuthManager INSTANCE = new LoginAuthManager();

    public static LoginAuthManager getInstance() {
        return INSTANCE;
    }
}
