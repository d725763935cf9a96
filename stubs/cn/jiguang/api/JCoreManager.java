// Stand-in for the JCore SDK's entry point cn.jiguang.api.JCoreManager (not in the project).
// The core behind it (its numbered events, its push server) can't be had: init keeps the
// application context, onEvent finds no core and answers null (but for event 99, a package-info
// lookup, answered from the package manager; and event 35, the registration the server answered:
// its user id, password and registration id are kept for the core's readers), dispatch actions
// are kept by name.
package cn.jiguang.api;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.jiguang.internal.JConstants;

public class JCoreManager {

    private static final Map<String, String> dispatchActions = new LinkedHashMap<>();
    private static boolean testEnv;
    private static volatile long uid;
    private static volatile String registrationId;
    private static volatile String password;

    public static void init(Context context) {
        if (context != null) {
            JConstants.mApplicationContext = context.getApplicationContext();
        }
    }

    public static Context getAppContext(Context context) {
        return JConstants.getAppContext(context);
    }

    public static Object onEvent(Context context, String sdkType, int cmd, Object action, Object bundle, Object... args) {
        if (cmd == 35 && args.length == 3 && args[0] instanceof Long) {
            uid = (Long) args[0];
            password = (String) args[1];
            registrationId = (String) args[2];
            return null;
        }
        if (cmd == 99 && context != null && args.length == 2 && args[0] instanceof String && args[1] instanceof Integer) {
            try {
                return context.getPackageManager().getPackageInfo((String) args[0], (Integer) args[1]);
            } catch (Throwable ignored) {
                return null;
            }
        }
        return null;
    }

    public static synchronized void addDispatchAction(String sdkType, String className) {
        dispatchActions.put(sdkType, className);
    }

    public static synchronized String getDispatchAction(String sdkType) {
        return dispatchActions.get(sdkType);
    }

    public static boolean isInternal() {
        return false;
    }

    /** Test environment: the hosts and ports set in HostConfig's test fields are used. */
    public static boolean isTestEnv() {
        return testEnv;
    }

    public static void setTestEnv(boolean enabled) {
        testEnv = enabled;
    }

    public static long getUid() {
        return uid;
    }

    public static String getRegistrationId() {
        return registrationId;
    }

    public static String getPassword() {
        return password;
    }
}
