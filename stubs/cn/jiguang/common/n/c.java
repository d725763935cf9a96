// Stand-in for the SDK's shared list holder (cn.jiguang.common.n.c), which the project lacks: the one
// instance (a()) hands out, per app, the list kept in the app's preferences under a key of its own
// (d(context)); the token request only tells whether it is empty.
package cn.jiguang.common.n;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class c {
    private static final String PREFS = "cn.jiguang.common.lists";
    private static final String KEY_ITEMS = "items";
    private static final c instance = new c();

    public static c a() {
        return instance;
    }

    public List<String> d(Context context) {
        List<String> items = new ArrayList<>();
        if (context == null) return items;
        Set<String> stored = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getStringSet(KEY_ITEMS, null);
        if (stored != null) items.addAll(stored);
        return items;
    }
}
