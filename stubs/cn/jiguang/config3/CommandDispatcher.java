// Stand-in for the JCore SDK's command entry (not in the project) that PushActions hands its
// commands to; it passes them on to the core's event entry, JCoreManager.onEvent.
package cn.jiguang.config3;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.api.JCoreManager;

public class CommandDispatcher {
    public static Object dispatch(Context context, String action, Bundle bundle) {
        return JCoreManager.onEvent(context, null, 0, action, bundle);
    }
}
