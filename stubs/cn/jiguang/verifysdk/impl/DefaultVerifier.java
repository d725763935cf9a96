// Stand-in for the verify SDK's DefaultVerifier (not in the first commit): the verifiers' shared
// state (the config is ready, the pending pre-fetch) and the check made before asking a carrier:
// 0 when a SIM is ready and mobile data is on, else 2002 (no SIM) or 2016 (no mobile data), with
// the failed check's number in msg.what.
package cn.jiguang.verifysdk.impl;

import android.content.Context;
import android.os.Message;

import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

import cn.jiguang.verifysdk.device.DeviceInfo;

public class DefaultVerifier {
    private static volatile DefaultVerifier instance;

    public final AtomicBoolean ready = new AtomicBoolean(false);
    public FutureTask<Boolean> prefetchTask;

    public static DefaultVerifier getInstance() {
        if (instance == null) {
            synchronized (DefaultVerifier.class) {
                if (instance == null) {
                    instance = new DefaultVerifier();
                }
            }
        }
        return instance;
    }

    public void setPrefetchTask(FutureTask<Boolean> task) {
        prefetchTask = task;
    }

    public int checkVerifyEnable(Context context, boolean strict, Message msg) {
        if (!DeviceInfo.isSimReady(context, strict)) {
            msg.what = 1;
            return 2002;
        }
        if (!DeviceInfo.isMobileDataAvailable(context, strict)) {
            msg.what = 2;
            return 2016;
        }
        return 0;
    }
}
