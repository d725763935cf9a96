// Stand-in for the JCore SDK's file helper under its short name cn.jiguang.f.c (not in the project): the
// core's cache files through cache.JCoreHelper (a: the named file, or delete one; c: write text, d: read text).
package cn.jiguang.f;

import android.content.Context;

import java.io.File;

import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.util3.FileUtil;

public class c {

    public static File a(Context context, String name) {
        return JCoreHelper.getCacheFile(context, name);
    }

    public static boolean c(File file, String content) {
        return JCoreHelper.checkFileContains(file, content);
    }

    public static String d(File file) {
        return JCoreHelper.readFile(file);
    }

    public static void a(File file) {
        FileUtil.deleteFile(file);
    }
}
