// Stand-in for the JCore SDK's per-type task tracker (cn.jiguang.download.DownloadCallback), which the
// project lacks: start and stop of a task of a given type are recorded in the app's preferences (state,
// start and stop time, the note given at start), and loadInfoMap answers that record for a type.
package cn.jiguang.download;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class DownloadCallback {
    private static final String PREFS = "cn.jiguang.download.DownloadCallback";
    private static final DownloadCallback instance = new DownloadCallback();

    public static DownloadCallback getInstance() {
        return instance;
    }

    public void start(Context context, int type, String note) {
        prefs(context).edit().putString(type + ".state", "started")
                .putLong(type + ".start", System.currentTimeMillis())
                .putString(type + ".note", note == null ? "" : note).apply();
    }

    public void stop(Context context, int type) {
        prefs(context).edit().putString(type + ".state", "stopped")
                .putLong(type + ".stop", System.currentTimeMillis()).apply();
    }

    public static Map<String, String> loadInfoMap(Context context, int type) {
        SharedPreferences prefs = prefs(context);
        Map<String, String> info = new HashMap<>();
        if (!prefs.contains(type + ".state")) {
            return info;
        }
        info.put("state", prefs.getString(type + ".state", ""));
        info.put("start", String.valueOf(prefs.getLong(type + ".start", 0)));
        info.put("stop", String.valueOf(prefs.getLong(type + ".stop", 0)));
        info.put("note", prefs.getString(type + ".note", ""));
        return info;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
