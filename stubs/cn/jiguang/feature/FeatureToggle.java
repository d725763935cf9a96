// Stand-in for the JCore SDK's feature switch (cn.jiguang.feature.FeatureToggle), which the project
// lacks: an on/off switch kept in the app's preferences (off until enabled).
package cn.jiguang.feature;

import android.content.Context;

public class FeatureToggle {
    private static final String PREFS = "cn.jiguang.feature.FeatureToggle";
    private static final String KEY = "enabled";
    private static final FeatureToggle instance = new FeatureToggle();

    public static FeatureToggle getInstance() {
        return instance;
    }

    public void enable(Context context) {
        set(context, true);
    }

    public void disable(Context context) {
        set(context, false);
    }

    private void set(Context context, boolean value) {
        if (context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, value).apply();
        }
    }
}
