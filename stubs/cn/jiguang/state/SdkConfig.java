// Stand-in for the JCore SDK's state-side config (not in the project): the last network type the
// core synced; the same value cn.jiguang.bridge.SdkConfig keeps.
package cn.jiguang.state;

import android.content.Context;

public class SdkConfig {
    public static String getNetType(Context context) {
        return cn.jiguang.bridge.SdkConfig.getNetType(context);
    }
}
