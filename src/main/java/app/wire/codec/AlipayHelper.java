/*
 * Starts an Alipay payment and reports how it ended through optional callbacks. pay submits
 * requestPay through ActivityWrapper, then runs handlePayResult on ActivityWrapper.mainExecutor
 * with the finished task. requestPay turns any exception into an empty map. handlePayResult sorts
 * the returned status into the success, cancel or failure callback.
 */
package app.wire.codec;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import async.ActivityWrapper;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AlipayHelper {
    public static final AlipayHelper INSTANCE = new AlipayHelper();

    public final void pay(final Activity activity, final String orderInfo, final Function0<Unit> successCallback, final Function1<? super String, Unit> callback, final Function0<Unit> cancelCallback) {
        ActivityWrapper.submit(() -> requestPay(orderInfo, activity))
                .then(task -> handlePayResult(callback, successCallback, cancelCallback, task), ActivityWrapper.mainExecutor);
    }

    // Returns an empty map if the payment request fails
    public static final Map requestPay(String orderInfo, Activity activity) {
        try {
            Map<String, String> params = Logger3.parseParams(orderInfo);
            // The second argument is true only when the parsed sign_type equals "RSA2" exactly; a
            // missing key gives null and so false.
            return new PayTask(activity).payV2(orderInfo, Intrinsics.areEqual(params.get("sign_type"), "RSA2"));
        } catch (Exception e) {
            return MapsKt.emptyMap();
        }
    }

    // Alipay resultStatus: 9000 means success, 6001 means cancelled by the user
    public static final Unit handlePayResult(Function1 failureCallback, Function0 successCallback, Function0 cancelCallback, ActivityWrapper result) {
        // There is no early return here: after the fixed message is sent, the status checks below
        // still run on the same empty map.
        if (((Map) result.getResult()).isEmpty() && failureCallback != null) {
            failureCallback.invoke("返回数据为空");
        }
        PayResult payResult = new PayResult((Map) result.getResult());
        String resultStatus = payResult.getResultStatus();
        if (Intrinsics.areEqual(resultStatus, "9000")) {
            if (successCallback == null) {
                return null;
            }
            successCallback.invoke();
        } else if (!Intrinsics.areEqual(resultStatus, "6001")) {
            if (failureCallback == null) {
                // The method returns null when the chosen callback is absent and Unit.INSTANCE
                // when one was invoked.
                return null;
            }
            failureCallback.invoke(payResult.getResultStatus());
        } else {
            if (cancelCallback == null) {
                return null;
            }
            cancelCallback.invoke();
        }
        return Unit.INSTANCE;
    }
}
