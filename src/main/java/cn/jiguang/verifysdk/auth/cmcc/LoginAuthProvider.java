/*
 * Plugs GenLoginAuthActivity support and a getPhoneInfo-based startAuth into MobileAuthProvider.
 * createInstance registers a factory for this class and returns the shared instance. startAuth
 * routes its results to parseTokenResult, and stopAuth resets the theme config before the base
 * class runs loginAuth.
 */
package cn.jiguang.verifysdk.auth.cmcc;

import android.content.Context;

import cn.jiguang.verifysdk.device.DeviceInfo;
import cn.jiguang.verifysdk.device.Logger2;
import cn.jiguang.verifysdk.e.auth.AuthCallback;
import cn.jiguang.verifysdk.e.auth.AuthController;

import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenLoginAuthActivity;

import app.main.module.codec.StringDecoder;

import org.json.JSONObject;

public class LoginAuthProvider extends MobileAuthProvider {

    /**
     * The factory is used only while no shared instance exists yet. An existing instance is
     * returned as is, and null comes back if creation fails.
     */
    public static AuthController createInstance(Context context) {
        MobileAuthProvider.setFactory(new MobileAuthProvider.ProviderFactory() {
            @Override
            public MobileAuthProvider create(Context context) {
                return new LoginAuthProvider();
            }
        });
        return MobileAuthProvider.getInstance(context);
    }

    @Override
    public Object handleAction(int function, Object param) {
        // Quitting closes the auth activity and then still falls through to the base handler. The
        // other two actions return their result directly.
        if (ACTION_QUIT == function) {
            authHelper.quitAuthActivity();
        } else if (ACTION_CHECK_ACTIVITY == function) {
            // The param must be a Context, or the cast throws ClassCastException.
            return isLoginActivityRegistered((Context) param);
        } else if (ACTION_IS_LOGIN_ACTIVITY == function) {
            return param instanceof GenLoginAuthActivity;
        }
        return super.handleAction(function, param);
    }

    @Override
    public void startAuth(final AuthCallback callback) {
        // Only a masked placeholder follows the app id, so the key is not written to this log.
        Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + appId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + "***");
        // Only the success flag and the JSON reach the parser; the numeric code argument is
        // ignored.
        authHelper.getPhoneInfo(appId, appKey, new TokenResultListener() {
            @Override
            public void onTokenResult(boolean success, int code, JSONObject jsonObject) {
                parseTokenResult(success, jsonObject, callback);
            }
        });
    }

    /**
     * Returns false both when the activity cannot be resolved in the given context and when the
     * check itself throws. The thrown error is logged, not rethrown.
     */
    public boolean isLoginActivityRegistered(Context context) {
        try {
            if (!DeviceInfo.isActivityResolvable(context, GenLoginAuthActivity.class)) {
                Logger2.error2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + GenLoginAuthActivity.class.getCanonicalName());
                return false;
            }
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            return false;
        }
        return true;
    }

    @Override
    public void stopAuth(final AuthCallback callback) {
        Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + appId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + "***");
        // Replaces any earlier theme with a default-built config before the base class starts
        // loginAuth with the stored credentials.
        authHelper.setAuthThemeConfig(new GenAuthThemeConfig.Builder().build());
        super.stopAuth(callback);
    }
}
