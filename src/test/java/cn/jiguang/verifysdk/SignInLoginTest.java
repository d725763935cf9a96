package cn.jiguang.verifysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;

/**
 * One-tap login as LoginAuthManager.startAuth makes it: the UI config, then loginAuth. The carrier
 * adapter of the SIM asks its carrier, the carrier refuses, and the failure reaches the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInLoginTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        JVerificationInterface.init(context, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void simOperator(String mccMnc) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimOperator(mccMnc);
    }

    @Test
    public void unicomRefusalComesBackAsLoginFailure() {
        simOperator("46001");
        JVerificationInterface.setCustomUIWithConfig(new JVerifyUIConfig.Builder().setNumberSize(28).build(), null);
        List<String> results = new ArrayList<>();
        List<Integer> pageEvents = new ArrayList<>();
        JVerificationInterface.loginAuth(context, true, (code, content, operator) -> results.add(code + "|" + content + "|" + operator),
                new AuthPageEventListener() {
                    @Override
                    public void onEvent(int cmd, String msg) {
                        pageEvents.add(cmd);
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertTrue(results.get(0), results.get(0).startsWith("6001|"));
        assertTrue(results.get(0), results.get(0).endsWith("|CU"));
        assertTrue("the auth page is not shown without a number", pageEvents.isEmpty());
    }
}
