/*
 * Calls VerifyRequestManager.requestVerify once before init and once after it with an empty
 * number, collecting the codes its callback reports.
 */
package cn.jiguang.verifysdk;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.verifysdk.request.VerifyRequestManager;

/** The number check's refusals before any request: not initialised (3001), no number (3002). */
@RunWith(RobolectricTestRunner.class)
public class SignInNumberCheckTest {

    @Test
    public void refusesUntilInitialisedAndWithoutANumber() {
        Context context = RuntimeEnvironment.getApplication();
        VerifyRequestManager manager = new VerifyRequestManager();
        List<Integer> codes = new ArrayList<>();

        // Before init the call is refused with 3001 even though a number is filled in.
        manager.requestVerify(context, "13800000000", "", "", (code, result) -> codes.add(code));
        manager.init(context);
        manager.requestVerify(context, "", "", "", (code, result) -> codes.add(code));

        // Both codes are present right after the calls, with no looper idled, so each refusal
        // reaches the callback synchronously.
        assertEquals(2, codes.size());
        assertEquals(3001, (int) codes.get(0));
        assertEquals(3002, (int) codes.get(1));
    }
}
