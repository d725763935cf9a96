// Stand-in for the JCore SDK's short-named cn.jiguang.config3.i (not in the project): config3.
// ServerConfigManager calls a(context) when the server's sync answer sets its flag to 1. What the
// core then does can't be had here: the request is counted.
package cn.jiguang.config3;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

public class i {
    public static final AtomicInteger requests = new AtomicInteger();

    public static void a(Context context) {
        requests.incrementAndGet();
    }
}
