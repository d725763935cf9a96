/*
 * Feeds UnicomAuth.handleResult an answer that is not JSON and checks both callbacks. The
 * AuthCallback receives the reported code and inner code. The ResultCallback supplies the success
 * and fail codes and receives the error.
 */
package cn.jiguang.verifysdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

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

/** The Unicom adapter's result codes for an answer it cannot read. */
@RunWith(RobolectricTestRunner.class)
public class SignInCarrierCodesTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        JVerificationInterface.init(context, null);
        // Runs the work init posted to the main looper, so the SDK is set up before the test body.
        shadowOf(Looper.getMainLooper()).idle();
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
            // 7000 and 7001 are arbitrary, chosen so the test can tell which of the two codes
            // handleResult passed on.
            public int getSuccessCode() { return 7000; }
            public int getFailCode() { return 7001; }
            public void onResponse(String response) { }
            public void onComplete() { }
            public void onError(Exception e) { errors.add(e); }
        });
        // The reported code is 7001, the ResultCallback's fail code, and the inner code is -1;
        // onError gets exactly one exception for the unreadable text.
        assertEquals(7001, (int) codes.get(0));
        assertEquals(-1, (int) codes.get(1));
        assertEquals(1, errors.size());
    }
}
