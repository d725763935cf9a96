// Stand-in for the JCore SDK's config-sync files under its short name cn.jiguang.bs.f (not in the
// project), as config3.ServerConfigManager writes them: each a text file of its own in the app's
// files folder, written through config3.AppStateUtils (null deletes it); e the key-set JSON, f the
// item-map JSON (read back by config3.a), a and c the two further files the sync empties when the
// server turns it off.
package cn.jiguang.bs;

import android.content.Context;

import java.io.File;

import cn.jiguang.config3.AppStateUtils;

public class f {

    public static void a(Context context, String content) {
        write(context, "sync_a", content);
    }

    public static void c(Context context, String content) {
        write(context, "sync_c", content);
    }

    public static void e(Context context, String keySetJson) {
        write(context, "sync_key_set", keySetJson);
    }

    public static void f(Context context, String itemMapJson) {
        write(context, "sync_item_map", itemMapJson);
    }

    public static String readKeySet(Context context) {
        return AppStateUtils.readFile(file(context, "sync_key_set"));
    }

    public static String readItemMap(Context context) {
        return AppStateUtils.readFile(file(context, "sync_item_map"));
    }

    private static File file(Context context, String name) {
        return new File(context.getFilesDir(), name);
    }

    private static void write(Context context, String name, String content) {
        File file = file(context, name);
        if (content == null) {
            file.delete();
        } else {
            AppStateUtils.writeFile(file, content);
        }
    }
}
