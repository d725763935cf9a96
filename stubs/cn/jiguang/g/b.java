// Stand-in for the JCore SDK's settings store under its short name cn.jiguang.g.b (not in the project): the
// core's cache9.SharedPrefs, read and written through the short-named members its callers use.
package cn.jiguang.g;

import android.content.Context;

import cn.jiguang.cache9.SharedPrefs;

public class b extends SharedPrefs {

    public static <T> T a(Context context, a<T> setting) {
        return get(context, setting);
    }

    public static void a(Context context, a<?>[] settings) {
        putAll(context, settings);
    }
}
