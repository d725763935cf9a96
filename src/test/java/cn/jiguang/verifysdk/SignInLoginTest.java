package cn.jiguang.verifysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.login.LoginController2;
import cn.jiguang.verifysdk.login.core.VerifyManager;

/**
 * One-tap login as LoginAuthManager.startAuth makes it: the UI config, then loginAuth, which goes
 * through VerifyFacade to the SDK's verifier. Before it starts the auth page it fetches the SDK's
 * config; the config server's address is a hidden string, so the fetch fails (2011) and that
 * failure reaches the login callback, with no auth page event.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInLoginTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // the verifier is one per process: a start test run before this one may end with its
        // pre-login still asking (Robolectric stops the worker thread that would answer it)
        VerifyManager.setVerifying(VerifyManager.getInstance(), false);
        JVerificationInterface.init(context, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginStopsAtTheHiddenConfigAddressAndTellsTheCaller() throws InterruptedException {
        JVerificationInterface.setCustomUIWithConfig(new JVerifyUIConfig.Builder().setNumberSize(28).build(), null);
        List<Integer> codes = new ArrayList<>();
        List<Integer> pageEvents = new ArrayList<>();
        JVerificationInterface.loginAuth(context, true, (code, content, operator) -> codes.add(code),
                new AuthPageEventListener() {
                    @Override
                    public void onEvent(int cmd, String msg) {
                        pageEvents.add(cmd);
                    }
                });
        for (int i = 0; i < 100 && codes.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, codes.size());
        assertEquals(2011, (int) codes.get(0));
        assertTrue("the auth page is not started without the config", pageEvents.isEmpty());
    }

    /** The verifier asks for one pre-login at a time: a second one is answered 2008 at once. */
    @Test
    public void aSecondPreLoginWhileOneIsAskingIsTurnedAway() throws InterruptedException {
        List<Integer> first = new ArrayList<>();
        List<Integer> second = new ArrayList<>();
        JVerificationInterface.preLogin(context, 5000, (code, msg) -> first.add(code));
        JVerificationInterface.preLogin(context, 5000, (code, msg) -> second.add(code));
        assertEquals(Arrays.asList(2008), second);

        for (int i = 0; i < 100 && first.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList(2011), first);
    }

    /** Cancelling when no login runs (or after a release) only tells the caller it is done. */
    @Test
    public void cancellingWithNoLoginRunningTellsTheCaller() {
        LoginController2.getInstance().release();
        List<Integer> codes = new ArrayList<>();
        LoginController2.getInstance().cancelLogin((code, content, operator) -> codes.add(code));
        assertEquals(Arrays.asList(0), codes);
    }
}
