// Stand-in for the JCore SDK's short-named cn.jiguang.bs.a (not in the project): a(context) is the
// app's version name, as the readable h.CoreInfoProvider answers it.
package cn.jiguang.bs;

import android.content.Context;

import cn.jiguang.h.CoreInfoProvider;

public class a {

    public static String a(Context context) {
        return CoreInfoProvider.getVersionName(context);
    }
}
