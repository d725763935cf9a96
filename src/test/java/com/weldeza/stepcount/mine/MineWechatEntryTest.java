/*
 * Launches the sign-in entry activity, which is already finishing after setup, then feeds two
 * sign-in responses into onResp and reads the broadcasts the application sent. The granted
 * response's code goes out under AUTH_CODE_ACTION, while the refused response sends an empty code
 * even though it carries one.
 */
package com.weldeza.stepcount.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garvoto.scanaccts.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import app.core.service.login.WechatBindService;

/** The WeChat sign-in entry page hands the sign-in code on as a broadcast, empty when WeChat refused. */
@RunWith(RobolectricTestRunner.class)
public class MineWechatEntryTest {

    @Test
    public void signInCodeGoesOutAsABroadcastAndThePageCloses() {
        WXEntryActivity page = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // The page finishes during setup, yet onResp can still be called on it afterwards, as the
        // rest of the test does.
        assertTrue(page.isFinishing());

        SendAuth.Resp granted = new SendAuth.Resp();
        granted.errCode = 0;
        granted.code = "code-1";
        page.onResp(granted);
        SendAuth.Resp refused = new SendAuth.Resp();
        // A nonzero errCode; the code field is filled in so the test can show it is dropped and
        // not forwarded.
        refused.errCode = -4;
        refused.code = "ignored";
        page.onResp(refused);

        List<Intent> sent = Shadows.shadowOf(page.getApplication()).getBroadcastIntents();
        // One broadcast per response, in call order, so index 0 is the granted response and index
        // 1 the refused one.
        assertEquals(2, sent.size());
        assertEquals(WechatBindService.AUTH_CODE_ACTION, sent.get(0).getAction());
        assertEquals("code-1", sent.get(0).getStringExtra("code"));
        assertEquals("", sent.get(1).getStringExtra("code"));
    }
}
