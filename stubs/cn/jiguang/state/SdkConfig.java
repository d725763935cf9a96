// Stand-in for the JCore SDK's registration config (not in the project): the registration id the
// push server gave this device (none before registration).
package cn.jiguang.state;

import android.content.Context;

import cn.jiguang.api.JCoreManager;

public class SdkConfig {
    public static String getNetType(Context context) {
        return JCoreManager.getRegistrationId();
    }
}
