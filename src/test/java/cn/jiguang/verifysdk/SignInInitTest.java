package cn.jiguang.verifysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.verifysdk.api.JVerificationInterface;

/**
 * The verify SDK's start as the program makes it (PhoneLoginManager.initSdk, then its onInitResult):
 * init answers on the main thread, and the pre-login that follows comes back as well.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInInitTest {

    @Test
    public void initThenPreLoginAnswerTheProgram() {
        Context context = RuntimeEnvironment.getApplication();
        List<Integer> codes = new ArrayList<>();

        JVerificationInterface.setDebugMode(false);
        JVerificationInterface.init(context, (code, msg) -> {
            codes.add(code);
            JVerificationInterface.preLogin(context, 5000, (c, m) -> codes.add(c));
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(JVerificationInterface.isInitSuccess());
        assertEquals(2, codes.size());
        assertEquals(8000, (int) codes.get(0));
        // no China Mobile, Unicom or Telecom SIM in the test device
        assertEquals(2002, (int) codes.get(1));
    }
}
