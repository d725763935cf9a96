package app.auth.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

import java.util.ArrayList;
import java.util.List;

import ads.core.registry.AdHub;
import app.auth.login.flow.AccountSdk;
import app.auth.login.flow.handler.impl.LoginClient;
import app.auth.login.flow.stats.Tracker;
import app.module.service.api.MineService;
import app.net.request.AccountRecord;
import app.result.SplashScreen;
import apk.channel.reader.AppContext;
import apk.channel.reader.zip.DefaultAppInfo;

/**
 * After consent the start sets the account SDK up and has the account service (MineChannel) check
 * the account: its silent login (type 11) asks the account client, which refuses, so no account is
 * set; a caller of the check hears the failure.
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
    public void theStartsAccountCheckIsRefusedAndTheCallerHearsIt() {
        Robolectric.buildActivity(SplashScreen.class).setup();
        ShadowDialog.getLatestDialog().findViewById(com.weldeza.stepcount.splash.R.id.viewAgree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(AccountSdk.getConfig());
        assertEquals(11, Tracker.INSTANCE.failedType);
        assertEquals(LoginClient.CODE_REFUSED, Tracker.INSTANCE.failureCode);
        assertNull(AccountRecord.getCurrent());

        List<Boolean> answers = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        AdHub.INSTANCE.get(MineService.class).checkAccount(app, ok -> {
            answers.add(ok);
            return kotlin.Unit.INSTANCE;
        });
        assertEquals(1, answers.size());
        assertFalse(answers.get(0));
    }
}
