/*
 * Drives AlipayHelper in two ways. pay is called with Kotlin lambdas that record which callback
 * fired into a shared list, which is polled while the main looper is idled. handlePayResult is
 * called directly with an ActivityWrapper that holds a result map. handlePayResult takes the
 * failure callback first, while pay takes it second.
 */
package app.wire.codec;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import async.ActivityWrapper;
import kotlin.Unit;

/** Paying with Alipay (the VIP page's other channel): no payment service, so the order ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class AlipayUnpaidTest {

    /**
     * Copy-on-write because callbacks may add answers from another thread while the test thread
     * polls isEmpty.
     */
    private final List<String> answers = new CopyOnWriteArrayList<>();

    @Test
    public void anOrderPaidThroughAlipayEndsCancelledNotPaid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlipayHelper.INSTANCE.pay(activity, "app_id=1&sign_type=RSA2&biz_content=x",
                () -> { answers.add("paid"); return Unit.INSTANCE; },
                message -> { answers.add("failed:" + message); return Unit.INSTANCE; },
                () -> { answers.add("cancelled"); return Unit.INSTANCE; });
        // Polls up to 100 times, 20 ms apart, idling the main looper each time so callbacks posted
        // to it run; it stops at the first answer.
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Exactly one answer, and it is cancelled: neither the paid nor the failed callback fired.
        assertEquals(List.of("cancelled"), answers);
    }

    @Test
    public void anyOtherStatusReachesTheFailureCallbackWithIt() {
        Map<String, String> result = new HashMap<>();
        // The status text reaches the failure callback unchanged, giving failed:4000.
        result.put("resultStatus", "4000");
        // The task is submitted and waitFor polls until it has a result, so handlePayResult is
        // handed a finished task.
        ActivityWrapper done = ActivityWrapper.submit(() -> result);
        waitFor(done);
        AlipayHelper.handlePayResult(message -> { answers.add("failed:" + message); return Unit.INSTANCE; },
                () -> { answers.add("paid"); return Unit.INSTANCE; },
                () -> { answers.add("cancelled"); return Unit.INSTANCE; }, done);
        assertEquals(List.of("failed:4000"), answers);
    }

    /**
     * Waits at most about one second, in 10 ms steps, for a non-null result. On interruption it
     * returns early, and the caller goes on either way.
     */
    private static void waitFor(ActivityWrapper task) {
        for (int i = 0; i < 100 && task.getResult() == null; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
