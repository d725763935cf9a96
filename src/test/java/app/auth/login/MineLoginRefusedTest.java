package app.auth.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.auth.login.flow.handler.LoginHandler;
import app.auth.login.flow.handler.LoginListener;
import app.auth.login.flow.handler.impl.LoginClient;
import app.net.request.AccountRecord;

/**
 * The account check's login (type 11, as MineChannel.checkAccount asks for it): no account server,
 * so the sign-in is refused and the failure reaches the caller's listener; no account is set.
 */
@RunWith(RobolectricTestRunner.class)
public class MineLoginRefusedTest {

    @Test
    public void silentLoginIsRefusedAndTheCallerHearsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<String> steps = new ArrayList<>();
        LoginHandler handler = LoginHandler.LoginHandlerFactory.create(context, 11);
        handler.login(new LoginListener() {
            @Override public void onPrePrepare(int progress) { steps.add("prePrepare " + progress); }
            @Override public void onPreLogin(int progress) { steps.add("preLogin " + progress); }
            @Override public void onLoginSuccess(AccountRecord response) { steps.add("success"); }
            @Override public void onLoginFailed(int code, String desc) { steps.add("failed " + code + " " + desc); }
            @Override public void onPrepareFinish() { steps.add("prepareFinish"); }
        });
        assertTrue(steps.toString(), steps.contains("failed " + LoginClient.CODE_REFUSED + " " + LoginClient.MESSAGE_REFUSED));
        assertEquals(steps.toString(), 1, steps.stream().filter(s -> s.startsWith("failed")).count());
        assertNull(AccountRecord.getCurrent());

        // the refused request let go of its queue: the next check is asked and refused too
        steps.clear();
        handler.login(new LoginListener() {
            @Override public void onPrePrepare(int progress) { }
            @Override public void onPreLogin(int progress) { }
            @Override public void onLoginSuccess(AccountRecord response) { steps.add("success"); }
            @Override public void onLoginFailed(int code, String desc) { steps.add("failed " + code); }
            @Override public void onPrepareFinish() { }
        });
        assertEquals("[failed " + LoginClient.CODE_REFUSED + "]", steps.toString());
    }
}
