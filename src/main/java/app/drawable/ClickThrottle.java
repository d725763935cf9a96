package app.drawable;

import android.os.SystemClock;

public class ClickThrottle {

    //指定间隔, 毫秒
    static final int INTERVAL = 3000;

    public static long lastClickTime = -1;

    public static synchronized boolean isThrottled() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
