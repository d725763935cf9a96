/*
 * Registers a PayResultCallback on the WechatPayManager singleton that records "paid", or
 * "unpaid:" plus the message, in answers. It checks that payWithWechat, without WeChat, answers
 * the listener and then the callback with an empty message, and keeps the app id. It also checks
 * that WXPayEntryActivity closes and forwards only pay responses. JUnit makes a new instance per
 * test, so answers starts empty each time.
 */
package com.weldeza.stepcount.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvoto.scanaccts.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.weldeza.stepcount.mine.mine.PayResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.wire.codec.PayStatusListener;
import app.wire.codec.WechatPayRes;
import pay.WechatPayManager;

/** Paying with WeChat: without WeChat the answer is unpaid; the pay entry page passes WeChat's answer on. */
@RunWith(RobolectricTestRunner.class)
public class MinePayTest {

    private final List<String> answers = new ArrayList<>();

    private final PayResultCallback callback = new PayResultCallback() {
        @Override
        public void onSuccess() {
            answers.add("paid");
        }

        @Override
        public void onFailure(String message) {
            answers.add("unpaid:" + message);
        }
    };

    @Test
    public void withoutWechatAPaymentIsAnsweredUnpaidAtOnce() {
        // Registered before paying so the unpaid answer reaches it.
        WechatPayManager.INSTANCE.registerPayCallback(callback);
        WechatPayManager.INSTANCE.payWithWechat(RuntimeEnvironment.getApplication(),
                new WechatPayRes("wx-id", "", "partner", "prepay-1", "Sign=WXPay", "nonce", "1", "sign", "", ""),
                new PayStatusListener() {
                    @Override
                    public void onSuccess() {
                        answers.add("listener paid");
                    }

                    @Override
                    public void onFailure() {
                        answers.add("listener unpaid");
                    }
                });
        // Order matters: the listener is answered before the registered callback, and the message
        // is empty, so the entry is "unpaid:" alone.
        assertEquals(List.of("listener unpaid", "unpaid:"), answers);
        // The app id from the first WechatPayRes field is kept even though nothing was paid.
        assertEquals("wx-id", WechatPayManager.INSTANCE.getAppId());
    }

    @Test
    public void payEntryPagePassesWechatsAnswerOnAndCloses() {
        WechatPayManager.INSTANCE.registerPayCallback(callback);
        WXPayEntryActivity page = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // not opened by WeChat: nothing to handle, the page closes
        assertTrue(page.isFinishing());

        PayResp cancelled = new PayResp();
        cancelled.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        cancelled.errStr = "cancelled";
        // onResp is called directly, as WeChat would call it. ERR_USER_CANCEL with errStr
        // "cancelled" should become "unpaid:cancelled".
        page.onResp(cancelled);
        PayResp paid = new PayResp();
        paid.errCode = PayResp.ErrCode.ERR_OK;
        // ERR_OK with no errStr should become "paid".
        page.onResp(paid);
        // an answer that is not about paying is not passed on
        page.onResp(new SendAuth.Resp());

        // Exactly two entries: the SendAuth response added nothing.
        assertEquals(List.of("unpaid:cancelled", "paid"), answers);
    }
}
