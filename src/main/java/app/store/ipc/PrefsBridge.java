package app.store.ipc;

import android.content.Context;

import java.util.Map;

/**
 * Reads a named preferences file by key for the app's stores (the user tags keep theirs here).
 */
public final class PrefsBridge {

    public static String getString(Context context, String name, String key, String defValue) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static Map<String, ?> getAll(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getAll();
    }
}
