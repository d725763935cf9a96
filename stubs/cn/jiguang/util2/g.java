// Stand-in for the JCore SDK's config-sync settings under its short name cn.jiguang.util2.g (not in
// the project), as config3.ServerConfigManager uses them; each kept under its own plain key in
// util2.PreferenceStore's prefs: the session key (set by a, read by c), the user and extra id the
// server answered, the item-map and key-set versions (a/b with a long), the wait the server asks
// before the next sync (c with a long, read by p) and the time of the last sync (d with a long, read
// by q), whether the server turned the sync off (b with a boolean), and the key-set and item-map
// JSON kept in the prefs before the files (d/e with a text; null removes it).
package cn.jiguang.util2;

import android.content.Context;

public class g {

    public static String c(Context context) {
        return PreferenceStore.getString(context, "sync_session_key", null);
    }

    public static void a(Context context, String key) {
        PreferenceStore.putString(context, "sync_session_key", key);
    }

    public static void b(Context context, String userId) {
        PreferenceStore.putString(context, "sync_user_id", userId);
    }

    public static void c(Context context, String extraId) {
        PreferenceStore.putString(context, "sync_extra_id", extraId);
    }

    public static void d(Context context, String keySetJson) {
        PreferenceStore.putString(context, "sync_key_set", keySetJson);
    }

    public static void e(Context context, String itemMapJson) {
        PreferenceStore.putString(context, "sync_item_map", itemMapJson);
    }

    public static long a(Context context) {
        return PreferenceStore.getLong(context, "sync_item_map_version", 0L);
    }

    public static void a(Context context, long version) {
        PreferenceStore.putLong(context, "sync_item_map_version", version);
    }

    public static long b(Context context) {
        return PreferenceStore.getLong(context, "sync_key_set_version", 0L);
    }

    public static void b(Context context, long version) {
        PreferenceStore.putLong(context, "sync_key_set_version", version);
    }

    public static void c(Context context, long waitMillis) {
        PreferenceStore.putLong(context, "sync_wait", waitMillis);
    }

    public static long p(Context context) {
        return PreferenceStore.getLong(context, "sync_wait", 0L);
    }

    public static void d(Context context, long time) {
        PreferenceStore.putLong(context, "sync_last_time", time);
    }

    public static long q(Context context) {
        return PreferenceStore.getLong(context, "sync_last_time", 0L);
    }

    public static void b(Context context, boolean off) {
        PreferenceStore.putBoolean(context, "sync_off", off);
    }
}
