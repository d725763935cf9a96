// Stand-in for the JCore SDK's device holder under its short name cn.jiguang.bp.g (not in the
// project): one per application, whose b() is the device id the readable h.CoreInfoProvider answers.
package cn.jiguang.bp;

import android.content.Context;

import cn.jiguang.h.CoreInfoProvider;

public class g {

    private static volatile g instance;
    private final Context context;

    private g(Context context) {
        this.context = context;
    }

    public static g a(Context context) {
        if (instance == null) {
            synchronized (g.class) {
                if (instance == null) {
                    instance = new g(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    public String b() {
        return CoreInfoProvider.getDeviceId(context);
    }
}
