package cn.jiguang.verifysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.e.auth.AuthCallback;
import cn.jiguang.verifysdk.unicom.ResultCallback;
import cn.jiguang.verifysdk.unicom.UnicomAuth;

/** The carrier adapters' result codes as they come back to the program's callbacks. */
@RunWith(RobolectricTestRunner.class)
public class SignInCarrierCodesTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        JVerificationInterface.init(context, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String login(String mccMnc) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimOperator(mccMnc);
        List<String> results = new ArrayList<>();
        JVerificationInterface.loginAuth(context, true, (code, content, operator) -> results.add(code + "|" + content + "|" + operator), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void telecomRefusalIsPreLoginFailure7001() {
        // TelecomAuth: an answer without a Telecom number is neither a retry code nor 30901, so 7001
        String result = login("46003");
        assertTrue(result, result.startsWith("6001|7001: "));
        assertTrue(result, result.endsWith("|CT"));
    }

    @Test
    public void chinaMobileRefusalComesBackWithOperator() {
        String result = login("46007");
        assertTrue(result, result.startsWith("6001|"));
        assertTrue(result, result.endsWith("|CM"));
    }

    @Test
    public void otherOperatorsAreNotSupported() {
        String result = login("31026");
        assertTrue(result, result.startsWith("6001|2002: "));
    }

    @Test
    public void malformedUnicomAnswerGivesFailCodeAndReportsTheError() {
        List<Integer> codes = new ArrayList<>();
        List<Exception> errors = new ArrayList<>();
        UnicomAuth auth = (UnicomAuth) UnicomAuth.getInstance(context);
        UnicomAuth.handleResult(auth, "not json", new AuthCallback() {
            @Override
            public void onResult(String channel, String content, int code, String message, int innerCode,
                                 String innerMessage, String sessionId, String token, String operator, Bundle extra) {
                codes.add(code);
                codes.add(innerCode);
            }
        }, new ResultCallback() {
            public int getSuccessCode() { return 7000; }
            public int getFailCode() { return 7001; }
            public void onResponse(String response) { }
            public void onComplete() { }
            public void onError(Exception e) { errors.add(e); }
        });
        assertEquals(7001, (int) codes.get(0));
        assertEquals(-1, (int) codes.get(1));
        assertEquals(1, errors.size());
    }
}
