package cn.jiguang.verifysdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import apk.channel.reader.AppContext;
import app.net.internal.lifecycle.startup.PhoneLoginManager;
import app.result.SplashScreen;
import cn.jiguang.verifysdk.authpage.BaseVerifier;
import cn.jiguang.verifysdk.authpage.VerifyAgent;
import cn.jiguang.verifysdk.login.LoginController;
import cn.jiguang.verifysdk.login.LoginFlow;
import cn.jiguang.verifysdk.login.LoginSession;
import cn.jiguang.verifysdk.login.VerifyFacade;

/**
 * The verify SDK's start as the program makes it: agreeing on the splash starts PhoneLoginManager,
 * whose init goes through JVerificationInterface to the SDK's own entry (VerifyFacade), which sets
 * up the three carriers' verifiers; the pre-login that follows fetches the SDK's config first, whose
 * server address is hidden, so it fails, and the answer reaches PhoneLoginManager, which marks the
 * phone sign-in done.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInStartTest {

    @Test
    @Config(instrumentedPackages = "cn.jiguang.verifysdk.login")
    public void agreeingStartsTheSdkThroughItsOwnEntry() throws InterruptedException {
        apk.channel.reader.zip.DefaultAppInfo.instance = new apk.channel.reader.zip.DefaultAppInfo();
        AppContext.initWithContext(RuntimeEnvironment.getApplication());
        ShadowChoreographer.setPaused(true);
        Robolectric.buildActivity(SplashScreen.class).setup();
        ShadowDialog.getLatestDialog().findViewById(com.weldeza.stepcount.splash.R.id.viewAgree).performClick();

        for (int i = 0; i < 250 && !PhoneLoginManager.loginSucceeded; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }

        assertTrue(VerifyFacade.isSdkReady());
        assertTrue(BaseVerifier.obtainInstance(RuntimeEnvironment.getApplication()) instanceof LoginFlow);
        assertTrue(VerifyAgent.getInstance(RuntimeEnvironment.getApplication()) instanceof LoginSession);
        assertTrue(cn.jiguang.verifysdk.authpage.VerifyManager.getInstance(RuntimeEnvironment.getApplication()) instanceof LoginController);
        assertTrue(PhoneLoginManager.INSTANCE.isLoginSucceeded());
    }
}
