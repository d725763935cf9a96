// Stand-in for the Alipay payment SDK's PayTask (com.alipay.sdk.app.PayTask). The SDK is on Maven Central
// (alipaysdk-android, in the build), but its PayTask reaches Alipay's payment service, which can't be had:
// this class is compiled over the AAR's.
// No payment service is reached: every payment ends unpaid, answered as cancelled (resultStatus
// 6001), in the shape the real payV2 answers in.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public static final String RESULT_STATUS = "resultStatus";
    public static final String RESULT = "result";
    public static final String MEMO = "memo";
    /** The user left the payment: nothing was paid. */
    public static final String STATUS_CANCELLED = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Answers unpaid for any order; orderInfo is not sent anywhere. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put(RESULT_STATUS, STATUS_CANCELLED);
        result.put(RESULT, "");
        result.put(MEMO, "");
        return result;
    }
}
