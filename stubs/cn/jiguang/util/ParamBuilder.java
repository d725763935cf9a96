// Stand-in for the JCore SDK's debug-state check (not in the project): with each flag set, build()
// answers whether that state holds: first, developer options on; second, USB debugging on; third,
// a debugger attached.
package cn.jiguang.util;

import android.content.Context;
import android.os.Debug;
import android.provider.Settings;

public class ParamBuilder {
    private final Context context;
    private boolean first;
    private boolean second;
    private boolean third;

    private ParamBuilder(Context context) {
        this.context = context;
    }

    public static ParamBuilder with(Context context) {
        return new ParamBuilder(context);
    }

    public ParamBuilder setFirstFlag(boolean flag) {
        first = flag;
        return this;
    }

    public ParamBuilder setSecondFlag(boolean flag) {
        second = flag;
        return this;
    }

    public ParamBuilder setThirdFlag(boolean flag) {
        third = flag;
        return this;
    }

    public Boolean build() {
        if (first && globalFlag(Settings.Global.DEVELOPMENT_SETTINGS_ENABLED)) return true;
        if (second && globalFlag(Settings.Global.ADB_ENABLED)) return true;
        return third && Debug.isDebuggerConnected();
    }

    private boolean globalFlag(String name) {
        try {
            return Settings.Global.getInt(context.getContentResolver(), name, 0) != 0;
        } catch (Throwable t) {
            return false;
        }
    }
}
