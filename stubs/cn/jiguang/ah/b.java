// Stand-in for the push SDK's wake settings (cn.jiguang.ah.b), which the project lacks: b(context)
// hands out the settings with u, whether wake-ups are recorded, read from the app's preferences
// (on unless turned off there).
package cn.jiguang.ah;

import android.content.Context;
import android.content.SharedPreferences;

public class b {
    private static final String PREFS = "cn.jiguang.wake.settings";
    private static final String KEY_WAKE_ENABLED = "wake_report_enabled";
    private static b instance;

    public boolean u = true;

    public static synchronized b b(Context context) {
        if (instance == null) instance = new b();
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            instance.u = prefs.getBoolean(KEY_WAKE_ENABLED, true);
        }
        return instance;
    }
}
