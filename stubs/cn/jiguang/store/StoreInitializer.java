// Stand-in for the JCore SDK's store initializer (not in the project): opens the core's preference
// store, the readable cache.PreferenceCache, with its expiry defaults.
package cn.jiguang.store;

import android.content.Context;

import cn.jiguang.cache.PreferenceCache;

public class StoreInitializer extends PreferenceCache {

    public static void init(Context context) {
        initPreferences(context);
    }
}
