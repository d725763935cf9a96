package cn.jiguang.verifysdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import cn.jiguang.verifysdk.crypto.Sha1Digest;
import cn.jiguang.verifysdk.request.VerifyRequestManager;

/**
 * The number check's refusals before any request: not initialised (3001), no number (3002); and
 * the SHA-1 its request's signature is made with.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInNumberCheckTest {

    @Test
    public void refusesUntilInitialisedAndWithoutANumber() {
        Context context = RuntimeEnvironment.getApplication();
        VerifyRequestManager manager = new VerifyRequestManager();
        List<Integer> codes = new ArrayList<>();

        manager.requestVerify(context, "13800000000", "", "", (code, result) -> codes.add(code));
        manager.init(context);
        manager.requestVerify(context, "", "", "", (code, result) -> codes.add(code));

        assertEquals(2, codes.size());
        assertEquals(3001, (int) codes.get(0));
        assertEquals(3002, (int) codes.get(1));
    }

    @Test
    public void theSignaturesDigestIsSha1EachTime() throws Exception {
        byte[] data = "13800000000".getBytes("UTF-8");
        byte[] expected = MessageDigest.getInstance("SHA-1").digest(data);
        Sha1Digest digest = new Sha1Digest();

        assertArrayEquals(expected, digest.digest(data));
        assertArrayEquals(expected, digest.digest(data));
    }
}
