// Stand-in for the JCore SDK's feature probe (not in the project): which of the SDK's optional
// parts (push service, in-app messages, ...) the app carries. It looks for their classes; the app
// carries none of them, so each bit is off and the core runs in the app's own process.
package cn.jiguang.bridge;

import android.content.Context;

public class FeatureProbe {
    private static volatile FeatureProbe instance;
    private final boolean bit1;
    private final boolean bit2;
    private final boolean bit16;

    private FeatureProbe() {
        bit1 = hasClass("cn.jpush.android.api.JPushInterface");
        bit2 = hasClass("cn.jpush.android.api.JPushMessage");
        bit16 = hasClass("cn.jiguang.joperate.api.JOperateInterface");
    }

    public static FeatureProbe getInstance() {
        if (instance == null) {
            synchronized (FeatureProbe.class) {
                if (instance == null) {
                    instance = new FeatureProbe();
                }
            }
        }
        return instance;
    }

    private static boolean hasClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    public boolean getAvailableBit1() {
        return bit1;
    }

    public boolean getAvailableBit2() {
        return bit2;
    }

    public boolean getAvailableBit16() {
        return bit16;
    }

    public boolean isAnyAvailable(Context context) {
        return bit1 || bit2 || bit16;
    }
}
