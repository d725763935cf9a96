/*
 * Callback that reports a login type and a package name for a given context.
 */
package app.auth.login.flow.handler;

import android.content.Context;

/**
 * 状态回报监听
 */
public interface Reporter {
    void report(Context context, int loginType, String pkg);
}
