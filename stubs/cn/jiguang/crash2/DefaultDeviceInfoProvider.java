// Stand-in for the JCore SDK's default watched thread (not in the project): the main looper's thread,
// reached through a Handler on the main looper.
package cn.jiguang.crash2;

import android.os.Handler;
import android.os.Looper;

public class DefaultDeviceInfoProvider implements DeviceInfoProvider {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void post(Runnable task) {
        handler.post(task);
    }

    @Override
    public Thread getThread() {
        return Looper.getMainLooper().getThread();
    }
}
