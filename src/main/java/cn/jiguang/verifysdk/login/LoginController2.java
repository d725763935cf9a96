/*
 * Launches the login activity after a short delay and passes its result back to the caller.
 * getInstance returns one shared instance. start3 stores the application context and the
 * LoginState, then a background thread waits one second and starts CtLoginActivity with extras
 * taken from that state. setCallback keeps the LoginCallback only weakly, and request delivers a
 * single result to it before dropping it.
 */
package cn.jiguang.verifysdk.login;

import android.content.Context;
import android.content.Intent;

import cn.jiguang.verifysdk.CtLoginActivity;
import cn.jiguang.verifysdk.LoginCallback;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jiguang.verifysdk.authpage.ChannelCallback;
import cn.jiguang.verifysdk.config.LoginState;
import cn.jiguang.verifysdk.device.Logger2;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import app.main.module.codec.StringDecoder;

public class LoginController2 implements ChannelCallback {
    public Context appContext;
    public WeakReference<LoginCallback> callbackRef;
    public LoginState uiConfig;

    private LoginController2() {}

    /**
     * Holder idiom: the JVM builds INSTANCE once, thread-safely, when Holder is first initialized
     * by the first getInstance call.
     */
    public static final class Holder {
        public static final LoginController2 INSTANCE = new LoginController2();

        public static LoginController2 get() {
            return INSTANCE;
        }
    }

    @Override
    public void onPageShown() {
    }

    public static LoginController2 getInstance() {
        return Holder.get();
    }

    public void start3(Context context, LoginState uiConfig) {
        // The application context is kept instead of the caller's, so the singleton never holds on
        // to an Activity.
        appContext = context.getApplicationContext();
        this.uiConfig = uiConfig;

        // Launches the login activity after a one second delay
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    TimeUnit.SECONDS.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // This runs even if the sleep was interrupted. The interrupt is only printed, and
                // the thread's interrupt flag is left cleared.
                LoginController2.this.launchLoginActivity();
            }
        }, StringDecoder.decode(new byte[]{}, new byte[]{}));

        thread.start();

    }
    @Override
    public void notifyCode(int i) {

    }

    @Override
    public void setCallback(LoginCallback callback)  {
        this.callbackRef = new WeakReference<>(callback);
    }

    private void launchLoginActivity() {
        try {
            // This writes into the shared LoginState before the activity starts. If release has
            // already set uiConfig to null, the NullPointerException is caught and logged below.
            uiConfig.loginTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            uiConfig.loginCode = StringDecoder.decode((new byte[]{22, 7, 31, 21, 13, 21, 13, 7, 31, 7, 31}), new byte[]{});
            final Intent infoIntent = new Intent();
            infoIntent.setClass(appContext, CtLoginActivity.class);
            // This flag is required because appContext is not an Activity, and starting an
            // activity from a non-Activity context without NEW_TASK throws.
            infoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            infoIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            infoIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            infoIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            infoIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            infoIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    uiConfig.loginExtra);
            appContext.startActivity(infoIntent);
        } catch (Throwable t) {
            Logger2.error2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + t);
        }
    }

    public void cancelLogin(VerifyListener lisenter) {
        if (uiConfig != null) {
            // cancelLogin passes 6001 to LoginState.cancel, while cancel passes 1. The listener
            // then gets code 0 with empty strings whether or not a LoginState was stored.
            uiConfig.cancel(6001);
        }
        if (lisenter != null) {
            lisenter.onResult(0, "", "");
        }
    }

    @Override
    public void request(boolean code, RequestCallback<String> extra) {
        if (callbackRef != null && callbackRef.get() != null) {
            callbackRef.get().onResult(code, extra);
            // Because the reference is cleared right after delivery, a second request call finds
            // callbackRef null and reports nothing.
            onPageClosed();
        }
    }

    @Override
    public void onPageClosed() {

        if (callbackRef != null) {
            callbackRef.clear();
            callbackRef = null;
        }

    }

    @Override
    public void cancel() {
        if (uiConfig != null) {
            uiConfig.cancel(1);
        }

    }

    @Override
    public void onActionClicked() {

    }

    @Override
    public void release() {
        // This only drops references. A launch thread that is still pending will hit the null
        // uiConfig, and launchLoginActivity catches that failure.
        if (uiConfig != null) {
            uiConfig = null;
        }
        callbackRef = null;
    }

}
