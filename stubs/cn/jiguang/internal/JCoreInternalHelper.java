// Stand-in for the JCore SDK's cn.jiguang.internal.JCoreInternalHelper (not in the project): the
// core's numbered-event entry; it hands the event on to JCoreManager.onEvent, as the SDK's does.
package cn.jiguang.internal;

import android.content.Context;

import cn.jiguang.api.JCoreManager;

public class JCoreInternalHelper {
    private static final JCoreInternalHelper instance = new JCoreInternalHelper();

    public static JCoreInternalHelper getInstance() {
        return instance;
    }

    public Object onEvent(Context context, String sdkType, int cmd, boolean async, String action, Object bundle, Object... args) {
        return JCoreManager.onEvent(context, sdkType, cmd, action, bundle, args);
    }
}
