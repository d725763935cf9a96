// Stand-in for the verify SDK's public entry JVerificationInterface (not in the first commit): the
// names the program calls, each passed on to the SDK's own entry in the project,
// cn.jiguang.verifysdk.login.VerifyFacade (and through it the SDK's verifier and carriers).
package cn.jiguang.verifysdk.api;

import android.content.Context;

import cn.jiguang.verifysdk.login.VerifyFacade;

public class JVerificationInterface {

    public static void setDebugMode(boolean debug) {
        VerifyFacade.setDebugMode(debug);
    }

    public static void init(Context context, RequestCallback<String> callback) {
        VerifyFacade.initSdk(context, callback);
    }

    public static boolean isInitSuccess() {
        return VerifyFacade.isSdkReady();
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portraitConfig, JVerifyUIConfig landscapeConfig) {
        VerifyFacade.setUiConfigs(portraitConfig, landscapeConfig);
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        VerifyFacade.preLogin(context, timeout, listener);
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener, AuthPageEventListener pageListener) {
        VerifyFacade.loginWithPageListener(context, autoFinish, listener, pageListener);
    }
}
