package app.auth.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.IllegalCharsetNameException;

import org.n.account.core.exception.NotAllowLoginException;

import app.auth.login.flow.AccountSdk;
import app.auth.login.flow.handler.LoginHandler;
import app.auth.login.flow.handler.impl.Logger3;

import app.auth.login.flow.stats.Tracker;
import app.net.request.AccountRecord;
import app.sdk.account.core.auth.login.AdEventRecorder;
import app.result.SplashScreen;
import apk.channel.reader.AppContext;
import apk.channel.reader.zip.DefaultAppInfo;

/**
 * After consent the start sets the account SDK up and has the account service (MineChannel) check
 * the account: its silent login (type 11) goes to the account client, whose request engine stops at
 * the first commit's hidden charset, so no account is set and no failure comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class MineLoginRefusedTest {

    @Before
    public void freshAppInfo() {
        // as StartTest does: a new application for each test gets the app info afresh
        DefaultAppInfo.instance = new DefaultAppInfo();
        AppContext.initWithContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theStartsAccountCheckReachesTheAccountClientAndStopsAtItsHiddenCharset() {
        Robolectric.buildActivity(SplashScreen.class).setup();
        ShadowDialog.getLatestDialog().findViewById(com.weldeza.stepcount.splash.R.id.viewAgree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(AccountSdk.getConfig());
        assertEquals(11, Tracker.INSTANCE.loginType);
        assertEquals(-1, Tracker.INSTANCE.failedType);
        assertNull(AccountRecord.getCurrent());

        try {
            new AdEventRecorder(RuntimeEnvironment.getApplication()).checkAccount("t", null);
            fail("the request engine's charset is a hidden string");
        } catch (IllegalCharsetNameException expected) {
            // the first commit's code stops here
        }
    }

    @Test
    public void aLoginTypeTheAppsConfigLeavesOutIsNotAllowed() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(com.weldeza.stepcount.splash.R.id.viewAgree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();

        // MineChannel's app config lists the login types 9, 11 and 8: the account login (7) is refused
        // before any handler is made, and the listed ones get their handlers
        try {
            LoginHandler.LoginHandlerFactory.create(splash, 7);
            fail("type 7 is not in the app's login codes");
        } catch (NotAllowLoginException expected) {
            assertEquals(7, expected.loginType);
        }
        assertTrue(LoginHandler.LoginHandlerFactory.create(splash, 9) instanceof ImageCallbacks);
        assertTrue(LoginHandler.LoginHandlerFactory.create(app, 11) instanceof Logger3);
    }
}
