/*
 * Stores and reads single values in a private SharedPreferences file, choosing the typed setter or
 * getter from the runtime type of the value or default. Writes finish through EditorCompat, which
 * calls a method looked up on Editor by reflection and falls back to commit() when that method is
 * missing or its call fails.
 */
package cn.jiguang.verifysdk.deviceinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.main.module.codec.StringDecoder;

public class PrefsUtil {

    public static void put(Context context, String key, Object object) {

        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Only String, Integer, Boolean, Float and Long keep their type; anything else is stored
        // as its toString() text, and a null value throws NullPointerException there.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }

        EditorCompat.save(editor);
    }


    /**
     * The default's type picks the getter, so a value stored under another type makes that getter
     * throw ClassCastException; a default of any other type, or null, returns null without
     * reading.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}),
                Context.MODE_PRIVATE);

        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        return null;
    }

    public static class EditorCompat {
        /**
         * Resolved once when EditorCompat loads; null means save always uses commit().
         */
        public static final Method saveMethod = findSaveMethod();

        // Looks up the editor's save method by reflection; null if it is not available
        public static Method findSaveMethod() {
            try {
                Class<Editor> cls = Editor.class;
                return cls.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (NoSuchMethodException unused) {
                return null;
            }
        }

        // Saves through the reflected method, falling back to commit()
        public static void save(Editor editor) {
            // The three caught exceptions are swallowed and control falls through to commit(), so
            // a save ends with either a completed reflected call or commit().
            try {
                if (saveMethod != null) {
                    saveMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException unused) {
            } catch (IllegalAccessException unused2) {
            } catch (InvocationTargetException unused3) {
            }
            editor.commit();
        }
    }
}
