// Stands in for the project's own app/net/internal/lifecycle/startup/PhoneLoginManager.java, which
// the build can't take in yet (its base OnceInitializer and apk.common.event.EventDispatcher are
// missing). Same members as that file, same work: init starts the verify SDK once and pre-fetches
// the number; either result marks the login done. Delete this copy when the real file comes in.
package app.net.internal.lifecycle.startup;

import android.app.Application;

import java.util.concurrent.atomic.AtomicBoolean;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import apk.channel.reader.AppContext;

public final class PhoneLoginManager {

    public static final PhoneLoginManager INSTANCE = new PhoneLoginManager();

    public static boolean loginSucceeded;

    public final AtomicBoolean initialized = new AtomicBoolean(false);

    public static final void onInitResult(int i, String str) {
        JVerificationInterface.preLogin(AppContext.getContext(), 5000, PhoneLoginManager::onPreLoginResult);
    }

    public static final void onPreLoginResult(int i, String str) {
        loginSucceeded = true;
    }

    public final boolean isLoginSucceeded() {
        return loginSucceeded;
    }

    public final void initSdk() {
        JVerificationInterface.setDebugMode(false);
        JVerificationInterface.init(AppContext.getContext(), PhoneLoginManager::onInitResult);
    }

    public final void init(Application application) {
        if (initialized.compareAndSet(false, true)) {
            initSdk();
        }
    }
}
