/*
 * Keeps one shared manager that must be initialised with a Context before it accepts verification
 * requests. init stores the application context, prepares DeviceInfo and only then marks the
 * manager ready. requestVerify adapts the caller's RequestCallback into a ResultListener2 and
 * validates the request on the calling thread. Only a request that passes validation starts a
 * VerifyThread. The timeout is a static value that setTimeout clamps before storing.
 */
package cn.jiguang.verifysdk.request;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.device.Logger2;
import cn.jiguang.verifysdk.request.callback.ResultListener2;
import cn.jiguang.verifysdk.deviceinfo.DeviceInfo;
import cn.jiguang.verifysdk.verify.VerifyHelper.VerifyThread;
import cn.jiguang.verifysdk.test.TestReporter;

import app.main.module.codec.StringDecoder;

public class VerifyRequestManager {

    /**
     * Created lazily by getInstance on first use and reused afterwards.
     */
    public static VerifyRequestManager instance;

    /**
     * Static, so a setTimeout call on any instance changes it for all; defaults to 30000 ms.
     */
    public static long timeout = 30 * 1000;
    /**
     * Becomes true only at the end of a successful init; validateParams rejects every request
     * while it is false.
     */
    public boolean initialized;
    public Context appContext;

    public static VerifyRequestManager getInstance() {
        if (instance == null) {
            instance = new VerifyRequestManager();
        }
        return instance;
    }

    /**
     * Validation runs synchronously, so early failures reach the listener on the caller's thread,
     * while accepted work runs on the new VerifyThread.
     */
    private void startTask(Context context, String firstValue, String secondValue, String thirdValue, int firstOption, int secondOption,
                           ResultListener2 listener) {
        if (validateParams(firstValue, secondValue, thirdValue, listener)) {
            new VerifyThread(context, firstValue, secondValue, thirdValue, firstOption, secondOption, listener).start();
        }
    }

    /**
     * Checks run in order, and the first failing one decides the result: not initialised gives
     * 3001, and a null or empty firstValue gives 3002. Both are logged and reported to the
     * listener. A null listener is only logged. True comes back only when all checks pass.
     */
    private boolean validateParams(String firstValue, String secondValue, String thirdValue, ResultListener2 listener) {
        if (!this.initialized || this.appContext == null) {
            Logger2.error2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            listener.onFailure(3001, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        } else if (TextUtils.isEmpty(firstValue)) {
            Logger2.error2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            listener.onFailure(3002, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        } else if (listener != null) {
            return true;
        } else {
            Logger2.error2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
    }

    /**
     * Example: 500000 is stored as 30000, while 5000 is kept as 5000.
     */
    public void setTimeout(long millis) {
        timeout = validateTimeout(millis);
    }

    /**
     * A second call after success only reports 1007 and changes nothing. A null context is logged
     * and leaves initialized false, so init can be called again.
     */
    public void init(Context context) {
        if (this.initialized) {
            TestReporter.report(1007, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (context == null) {
            Logger2.error2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            this.appContext = context.getApplicationContext();
            DeviceInfo.getInstance().init(context);
            TestReporter.report(1008, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Set last, so a request is accepted only after the context and device info are both
            // in place.
            this.initialized = true;
        }
    }

    /**
     * Failures pass their own code through, and success is reported as code 3000 with the result
     * string. A null requestCallback quietly drops both outcomes.
     */
    public void requestVerify(Context context, String firstValue, String secondValue, String thirdValue, RequestCallback<String> requestCallback) {
        startTask(context, firstValue, secondValue, thirdValue, 0, 0, new ResultListener2() {

            @Override
            public void onFailure(int code, String message) {
                if (requestCallback != null) {
                    requestCallback.onResult(code, message);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (requestCallback != null) {
                    requestCallback.onResult(3000, result);
                }
            }
        });
    }

    // Values outside (0, 300000) ms fall back to the 30 s default.
    public long validateTimeout(long millis) {
        if (millis <= 0 || millis >= 300000) {
            return 30000;
        }
        return millis;
    }

}
