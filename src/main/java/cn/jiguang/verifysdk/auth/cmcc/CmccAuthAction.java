/*
 * Connects a carrier one-tap login SDK to the MobileAuthProvider framework. create registers a
 * factory that builds this class, then returns the controller from MobileAuthProvider.getInstance.
 * handleAction answers the quit, activity-check and is-login-activity codes itself, then defers to
 * the superclass. startAuth requests phone info with appId and appKey and routes the token result
 * to parseTokenResult. stopAuth resets the theme before the superclass stop. Both startAuth and
 * stopAuth write KEY_TAG_I into the shared sAuthType.
 */
package cn.jiguang.verifysdk.auth.cmcc;

import android.content.Context;

import cn.jiguang.verifysdk.e.auth.AuthCallback;
import cn.jiguang.verifysdk.e.auth.AuthController;
import cn.jiguang.verifysdk.device.DeviceInfo;
import cn.jiguang.verifysdk.device.Logger2;

import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenLoginAuthActivity;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class CmccAuthAction extends MobileAuthProvider {

    public static AuthController create(Context context) {
        // The factory is set before getInstance is called, so the factory is already in place when
        // the shared controller is requested.
        MobileAuthProvider.setFactory(new MobileAuthProvider.ProviderFactory() {
            @Override
            public MobileAuthProvider create(Context context) {
                return new CmccAuthAction();
            }
        });
        return MobileAuthProvider.getInstance(context);
    }

    @Override
    public Object handleAction(int action, Object param) {
        if (AuthController.ACTION_QUIT == action) {
            // This branch does not return, so after the auth activity is closed the quit code
            // still reaches super.handleAction.
            authHelper.quitAuthActivity();
        } else if (AuthController.ACTION_CHECK_ACTIVITY == action) {
            Context context = (Context) param;
            boolean result = isLoginActivityAvailable(context);
            return result;
        } else if (AuthController.ACTION_IS_LOGIN_ACTIVITY == action) {
            // True only when param is the carrier's login activity; null or any other object gives
            // false.
            boolean result = param instanceof GenLoginAuthActivity;
            return result;
        }
        return super.handleAction(action, param);
    }

    @Override
    public void startAuth(final AuthCallback callback) {
        sAuthType = KEY_TAG_I;
        Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + appId + StringDecoder.decode(new byte[]{}, new byte[]{}) + appKey);
        authHelper.getPhoneInfo(this.appId, this.appKey, new TokenResultListener() {
            @Override
            public void onTokenResult(boolean success, int authPageOut, JSONObject result) {
                // The result goes to the inherited parser along with the caller's original
                // callback; authPageOut is not passed on.
                CmccAuthAction.this.parseTokenResult(success, result, callback);
            }
        });
    }

    /**
     * Returns true only when GenLoginAuthActivity resolves. An unresolved activity, or any
     * Throwable from the lookup (such as a missing class), is logged and gives false.
     */
    public boolean isLoginActivityAvailable(Context context) {
        try {
            boolean isLoginActivityRegisted = DeviceInfo.isActivityResolvable(context, GenLoginAuthActivity.class);
            if (!isLoginActivityRegisted) {
                Logger2.error2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + GenLoginAuthActivity.class.getCanonicalName());
                return false;
            }
        } catch (Throwable t) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), t);
            return false;
        }
        return true;
    }

    @Override
    public void stopAuth(AuthCallback callback) {
        sAuthType = KEY_TAG_I;
        Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + appId + StringDecoder.decode(new byte[]{}, new byte[]{}) + appKey);
        // Installs a default-built theme config before the superclass stop logic runs.
        authHelper.setAuthThemeConfig(new GenAuthThemeConfig.Builder().build());
        super.stopAuth(callback);
    }
}
