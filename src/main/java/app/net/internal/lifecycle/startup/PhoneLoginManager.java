/*
 * Startup initializer for the JVerification SDK: onInit calls initSdk, whose init callback starts
 * a pre-login with a 5000 ms timeout, and the pre-login callback sets loginSucceeded and posts a
 * DisposableEventEntity through EventDispatcher. The steps run as SDK callbacks, so
 * isLoginSucceeded returns false until the pre-login callback has run.
 */
package app.net.internal.lifecycle.startup;

import android.app.Application;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.weldeza.common_data.DisposableEventEntity;

import apk.channel.reader.AppContext;
import apk.common.event.EventDispatcher;

import app.main.module.codec.StringDecoder;

public final class PhoneLoginManager extends OnceInitializer {

    public static final PhoneLoginManager INSTANCE = new PhoneLoginManager();

    /**
     * Static and never set back to false, so once the pre-login callback has run it stays true for
     * the rest of the process.
     */
    public static boolean loginSucceeded;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    // SDK 初始化完成后发起预取号
    public static final void onInitResult(int i, String str) {
        // The init result code i and message str are not checked; the pre-login starts for any
        // init outcome.
        JVerificationInterface.preLogin(AppContext.getContext(), 5000, PhoneLoginManager::onPreLoginResult);
    }

    // 无论预取号结果如何都会标记完成并发送事件
    public static final void onPreLoginResult(int i, String str) {
        loginSucceeded = true;
        EventDispatcher.getInstance().post(new DisposableEventEntity());
    }

    public final boolean isLoginSucceeded() {
        return loginSucceeded;
    }

    public final void initSdk() {
        JVerificationInterface.setDebugMode(false);
        JVerificationInterface.init(AppContext.getContext(), PhoneLoginManager::onInitResult);
    }

    @Override
    public void onInit(Application application) {
        initSdk();
    }
}
