package app.cache.store3;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public final class PrefsStore {
    public static String get(Context context, String key, String key2, String value) {
        return context.getSharedPreferences(key, Context.MODE_PRIVATE).getString(key2, value);
    }

    public static void put(Context context, String key, Map<String, String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
        if (editor != null) {
            Set<String> keys = values.keySet();
            for (String keyName : keys) {
                editor.putString(keyName, values.get(keyName));
            }
            editor.commit();
        }
    }
}
