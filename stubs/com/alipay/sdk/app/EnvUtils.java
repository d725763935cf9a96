// Stand-in for the Alipay payment SDK's environment switch (com.alipay.sdk.app.EnvUtils) in the version the
// app's code calls (the served alipaysdk-android names these members otherwise; compiled over the AAR's). It holds which Alipay environment payments go to; online unless set.
package com.alipay.sdk.app;

public final class EnvUtils {

    public enum EnvEnum { ONLINE, SANDBOX, PRE_SANDBOX }

    private static volatile EnvEnum env = EnvEnum.ONLINE;

    private EnvUtils() { }

    public static void setEnv(EnvEnum value) {
        env = value == null ? EnvEnum.ONLINE : value;
    }

    /** Whether payments go to the sandbox. */
    public static boolean वुाछपगवचु() {
        return env == EnvEnum.SANDBOX;
    }

    /** Whether payments go to the pre-release sandbox. */
    public static boolean गगुओवचुछ() {
        return env == EnvEnum.PRE_SANDBOX;
    }
}
