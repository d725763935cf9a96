// Stand-in for the JCore SDK's shared state cn.jiguang.internal.JConstants (not in the project):
// the fields and checks its callers read and set.
package cn.jiguang.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.concurrent.atomic.AtomicBoolean;

public class JConstants {
    public static final String SDK_NAME = "JCore";
    public static final int SDK_VERSION_INT = 410;
    public static Context mApplicationContext;
    public static String APP_KEY;
    public static boolean DEBUG_MODE = false;
    public static boolean CMD_TO_PRINT_ALL_LOG = false;
    public static int DEFAULT_HEARTBEAT_INTERVAL = 290;
    public static int DEFAULT_ALARM_DELAY = 290;
    public static byte tcpAlgorithm;
    public static int tcpSessionId;
    public static String testCountry = "";
    public static boolean isInstrumentationHookFailed = false;
    public static final AtomicBoolean isCallInit = new AtomicBoolean(false);
    private static Boolean androidQ;

    public static Context getAppContext(Context context) {
        if (mApplicationContext == null && context != null) {
            mApplicationContext = context.getApplicationContext();
        }
        return mApplicationContext;
    }

    /** True when the app targets Android Q or later on a Q device and lacks the given permission. */
    public static boolean isAndroidQ(Context context, boolean forPhoneState, String permission) {
        if (androidQ == null) {
            testAndroidQ();
        }
        if (!androidQ || context == null) {
            return false;
        }
        if (forPhoneState) {
            return true;
        }
        if (permission == null || permission.isEmpty()) {
            return true;
        }
        return context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
    }

    public static void testAndroidQ() {
        Context context = mApplicationContext;
        int target = context != null ? context.getApplicationInfo().targetSdkVersion : 0;
        androidQ = Build.VERSION.SDK_INT >= 29 && target >= 29;
    }
}
