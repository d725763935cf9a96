// Stand-in for the JCore SDK's helper-action base (cn.jiguang.internal.JCoreHelperAction), which the
// project lacks: the entry points a helper action answers for the core (a direct bundle call, a common
// method call and a numbered event).
package cn.jiguang.internal;

import android.content.Context;
import android.os.Bundle;

public abstract class JCoreHelperAction {
    public abstract Bundle directHandle(Context context, String action, String method, Bundle bundle);

    public abstract Object onCommonMethod(Context context, String method, Object arg);

    public abstract Object onEvent(Context context, String sdkType, int cmd, String action, Bundle bundle, Object... args);
}
