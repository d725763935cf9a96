package cn.jiguang.verifysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.cmic.gen.sdk.view.GenLoginAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.authpage.AuthPageController;

/**
 * The auth page's watch over a carrier's login page: init registers AuthPageController, and
 * loginAuth hands it the program's page listener. When China Mobile's login page comes up (here the
 * test opens it, as the carrier's SDK would with a number; its stand-in refuses first), the
 * controller marks the login pending and tells the listener the page is shown (2), and lays the
 * SDK's page over it, which stops at a hidden resource name.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInAuthPageTest {

    @Test
    @Config(instrumentedPackages = "cn.jiguang.verifysdk.authpage")
    public void carrierLoginPageIsWatchedByTheAuthPageController() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        JVerificationInterface.init(context, null);
        JVerificationInterface.setCustomUIWithConfig(new JVerifyUIConfig.Builder().build(), null);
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

        Robolectric.buildActivity(GenLoginAuthActivity.class).setup();
        assertTrue(AuthPageController.loginPending.get());
        assertEquals(Arrays.asList(2), pageEvents);
        // the SDK's own page (LoginDialog) stops at its login button's default background, a hidden name
        assertNull(ShadowDialog.getLatestDialog());
    }
}
