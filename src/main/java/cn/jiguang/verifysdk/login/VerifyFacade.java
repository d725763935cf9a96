/*
 * Static entry points for the verification SDK. Most methods forward to the DefaultVerifier
 * singleton and wrap listeners in ListenerWrapper where needed. The static initializer runs before
 * any method here can execute, so every call finds DefaultVerifier already wired with its
 * factories, its UI config manager and its auth manager. The login overloads all lead into
 * loginWithSettings, filling in autoFinish, an optional page listener and a 10000 ms timeout on
 * the way. requestWithParams goes to VerifyRequestManager instead of DefaultVerifier.
 */
package cn.jiguang.verifysdk.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.api.SdkType;
import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jiguang.verifysdk.authpage.BaseVerifier;
import cn.jiguang.verifysdk.authpage.VerifyAgent;
import cn.jiguang.verifysdk.common.callback.ResultCallback;
import cn.jiguang.verifysdk.config.AuthManager;
import cn.jiguang.verifysdk.impl.DefaultVerifier;
import cn.jiguang.verifysdk.impl.JVerificationAction;
import cn.jiguang.verifysdk.listener.ListenerWrapper;
import cn.jiguang.verifysdk.login.core.VerifyManager;
import cn.jiguang.verifysdk.request.VerifyRequestManager;

import app.main.module.codec.StringDecoder;

public class VerifyFacade {

    /**
     * Handler for bundle data. Currently does nothing.
     *
     * @param bundle The bundle (unused).
     */
    public static void handleBundle(Bundle bundle) {
    }

    /**
     * The timeout is stored on VerifyRequestManager's shared instance, not on DefaultVerifier, so
     * it acts on the path that requestWithParams also uses.
     */
    public static void setTimeoutMillis(long timeoutMs) {
        //将设置的超时时间传递下去

        VerifyRequestManager.getInstance().setTimeout(timeoutMs);
    }
    /**
     * Initializes the SDK.
     *
     * @param context The context.
     */

    public static void initSdk(Context context) {
        // This is the same as the two-argument overload with a null callback, so the result of
        // initialization is not reported back.
        DefaultVerifier.getInstance().initSdk(context, null);
    }

    public static void initSdk(Context context, RequestCallback<String> callback) {
        DefaultVerifier.getInstance().initSdk(context, callback);
    }

    /**
     * Sets the UI configuration.
     *
     * @param uiConfig The UI configuration.
     */

    public static void setUiConfig(JVerifyUIConfig uiConfig) {VerifyManager.getInstance().setUIConfig(uiConfig);}

    /**
     * Sets two UI configurations.
     *
     * @param portraitConfig The first UI configuration.
     * @param landscapeConfig The second UI configuration.
     */

    public static void setUiConfigs(JVerifyUIConfig portraitConfig, JVerifyUIConfig landscapeConfig) {VerifyManager.getInstance().setUIConfigs(portraitConfig, landscapeConfig);}

    @Deprecated
    public static void setCustomValue(String customVal) {
        DefaultVerifier.getInstance().setCustomValue(customVal);
    }

    @Deprecated
    public static void setCustomValues(String customParam, String customVal2, String customParam3) {
        DefaultVerifier.getInstance().setCustomValues(customParam, customVal2, customParam3);
    }

    /**
     * Enables or disables debug mode.
     *
     * @param debug `true` enables debug mode, `false` disables it.
     */
    public static void setDebugMode(boolean debug) {
        // Debug mode is set on both the core library and the verifier, so both layers see the same
        // flag.
        JCoreInterface.setDebugMode(debug);
        DefaultVerifier.setDebugMode(debug);
    }

    /**
     * @param portraitOnly `true` to lock the UI to portrait mode, `false` otherwise.
     */
    public static void setPortraitOnly(boolean portraitOnly)
    {
        DefaultVerifier.getInstance().setPortraitOnly(portraitOnly);
    }

    /**
     * @param checked `true` to check the privacy checkbox by default, `false` otherwise.
     */

    public static void setPrivacyCheckbox(final boolean checked)
    {
        DefaultVerifier.getInstance().setPrivacyCheckbox(checked);
    }

    /**
     * @param flag Boolean flag passed on with the request.
     * @param callback A callback to handle the result of the request.
     */
    public static void requestPrefetch(boolean flag, final RequestCallback<String> callback) {
        DefaultVerifier.getInstance().requestPrefetch(flag, callback);
    }

    /**
     * @return `true` if the SDK is ready to use, `false` otherwise.
     */

    public static boolean isSdkReady() {return DefaultVerifier.getInstance().isSdkReady();}

    /**
     * Fire-and-forget form of requestPrefetch, with the flag set to true and no callback.
     */
    public static void prefetch() {DefaultVerifier.getInstance().requestPrefetch(true, (RequestCallback) null);}

    public static void setCustomPermissionName(String name) { }

    /**
     * The call chain runs loginWithAutoFinish(true), then loginWithPageListener with no page
     * listener, then loginWithSettings. All of these overloads therefore end with the same 10000
     * ms timeout.
     */
    public static void loginWithDefaultAutoFinish(Context context, final VerifyListener listener)
    {
        loginWithAutoFinish(context, true, listener);
    }

    public static void loginWithPageListener(Context context, final boolean autoFinish, final VerifyListener listener, final AuthPageEventListener pageListener)
    {
        LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(autoFinish);
        settings.setAuthPageEventListener(pageListener);
        // The timeout is fixed at 10000 ms. Callers who need another value must build
        // LoginSettings themselves and call loginWithSettings.
        settings.setTimeout(10000);
        loginWithSettings(context, settings, listener);
    }

    public static void loginWithAutoFinish(final Context context, final boolean autoFinish, final VerifyListener listener) {
        loginWithPageListener(context, autoFinish, listener, null);
    }

    public static void dismissAuthPage(){DefaultVerifier.getInstance().dismissAuthPage();}

    public static void preLogin(Context context, int timeout, final PreLoginListener listener)
    {
        // With a null PreLoginListener the wrapper is still built, around a null callback, so
        // handling of the null case is left to ListenerWrapper.
        ResultCallback callback = null;
        if (listener != null) {
            callback = new ResultCallback() {
                @Override
                public void onResult(int code, String message, Object... args) {
                    // The extra args are dropped, so only the code and message reach the
                    // PreLoginListener.
                    listener.onResult(code, message);
                }
            };
        }
        DefaultVerifier.getInstance().preLogin(context, timeout, 
            new ListenerWrapper(callback, ListenerWrapper.CallbackType.RESULT_CALLBACK));
    }

    public static void requestTokenWithTimeout(Context context, int timeout, RequestCallback<String> callback) {
        DefaultVerifier.getInstance().requestTokenWithTimeout(context, timeout, callback);
    }

    public static void requestLoginToken(Context context, RequestCallback<String> callback) {
        DefaultVerifier.getInstance().requestLoginToken(context, callback);
    }

    /**
     * This calls verify with a 10000 ms timeout, the same value the login overloads put into
     * LoginSettings.
     */
    public static void loginDefault(Context context, VerifyListener listener) {
        verify(context, 10000, listener);
    }

    public static void verify(Context context, int timeout, final VerifyListener listener)
    {
        DefaultVerifier.getInstance().verify(context, timeout,
            new ListenerWrapper(listener, ListenerWrapper.CallbackType.VERIFY_LISTENER));
    }

    public static void loginWithSettings(Context context, LoginSettings settings, final VerifyListener listener)
    {
        if (settings == null)
        {
            // A null settings is replaced by a fresh LoginSettings with its own defaults. Unlike
            // loginWithPageListener, no 10000 ms timeout is set here.
            settings = new LoginSettings();
        }
        DefaultVerifier.getInstance().loginWithSettings(context, settings,
            new ListenerWrapper(listener, ListenerWrapper.CallbackType.VERIFY_LISTENER));
    }

    public static boolean isVerifyEnable(Context context) {
        // A blank Message is passed only to satisfy the call. Its contents are never read, and
        // only a return value of 0 counts as enabled.
        Message msg = new Message();
        return  DefaultVerifier.getInstance().checkVerifyEnable(context, true, msg) == 0;
    }

    public static void requestWithParams(Context context,String operator,String authCode,String source,RequestCallback<String> listener)
    {
        VerifyRequestManager.getInstance().requestVerify(context, operator, authCode,source,listener);
    }

    static {
        // Registers an executor and the JVerificationAction class with the core library, keyed by
        // the JVERIFICATION SDK type name.
        JCoreInterface.putSingleExecutor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JCoreInterface.initAction(SdkType.JVERIFICATION.name(), JVerificationAction.class);
        // Factories are registered instead of instances. Each create call returns a new
        // LoginSession, LoginController or LoginFlow, while the auth manager factory always
        // returns the LoginAuthManager singleton.
        DefaultVerifier.setVerifyAgentFactory(new VerifyAgent.Factory() {
            @Override
            public VerifyAgent create(Context context) {
                return new LoginSession(context);
            }
        });
        DefaultVerifier.setVerifyManagerFactory(new cn.jiguang.verifysdk.authpage.VerifyManager.ProviderFactory() {
            @Override
            public cn.jiguang.verifysdk.authpage.VerifyManager create(Context context) {
                return new LoginController();
            }
        });
        DefaultVerifier.setBaseVerifierFactory(new BaseVerifier.Factory() {
            @Override
            public BaseVerifier create(Context context) {
                return new LoginFlow();
            }
        });
        // setUiConfig and setUiConfigs write into this same VerifyManager singleton, so
        // registering it here lets DefaultVerifier read those configs.
        DefaultVerifier.setUiConfigManager(VerifyManager.getInstance());
        DefaultVerifier.setAuthManagerFactory(new AuthManager.Factory() {
            @Override
            public AuthManager create() {
                return LoginAuthManager.getInstance();
            }
        });
    }

}
