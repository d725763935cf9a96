/*
 * Wraps one named SharedPreferences file with typed get and put methods that pick the accessor
 * from the runtime class of the default or the value. The static block decodes several strings,
 * but only the one kept as PREFS_NAME is stored. Every put goes through EditorCompat.save, which
 * calls a reflectively found Editor method if it resolved and otherwise uses commit.
 */
package stepcount.home.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.main.module.codec.StringDecoder;

public class PrefsHelper {

    public static final String PREFS_NAME;

    static {
        // Of these decode calls only the PREFS_NAME result is kept; the others discard their
        // return values.
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        PREFS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * The default's type picks the getter: get(ctx, key, 150) calls getInt and returns an Integer.
     * A null default or any other type, such as Double, returns null without reading. If the
     * stored value's type differs from the default's, the SharedPreferences getter throws
     * ClassCastException.
     */
    public static Object get(Context context, String str, Object obj) {
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, 0);
        if (obj instanceof String) {
            return sharedPreferences.getString(str, (String) obj);
        }
        if (obj instanceof Integer) {
            return Integer.valueOf(sharedPreferences.getInt(str, ((Integer) obj).intValue()));
        }
        if (obj instanceof Boolean) {
            return Boolean.valueOf(sharedPreferences.getBoolean(str, ((Boolean) obj).booleanValue()));
        }
        if (obj instanceof Float) {
            return Float.valueOf(sharedPreferences.getFloat(str, ((Float) obj).floatValue()));
        }
        if (obj instanceof Long) {
            return Long.valueOf(sharedPreferences.getLong(str, ((Long) obj).longValue()));
        }
        return null;
    }

    /**
     * Types without their own branch, such as Double, are stored as their toString text, so a
     * later get with a String default returns that text. A null value reaches the last branch and
     * throws NullPointerException from toString.
     */
    public static void put(Context context, String str, Object obj) {
        SharedPreferences.Editor edit = context.getSharedPreferences(PREFS_NAME, 0).edit();
        if (obj instanceof String) {
            edit.putString(str, (String) obj);
        } else if (obj instanceof Integer) {
            edit.putInt(str, ((Integer) obj).intValue());
        } else if (obj instanceof Boolean) {
            edit.putBoolean(str, ((Boolean) obj).booleanValue());
        } else if (obj instanceof Float) {
            edit.putFloat(str, ((Float) obj).floatValue());
        } else if (obj instanceof Long) {
            edit.putLong(str, ((Long) obj).longValue());
        } else {
            edit.putString(str, obj.toString());
        }
        EditorCompat.save(edit);
    }

    public static class EditorCompat {
        /**
         * Resolved once, when the class loads. It is null when Editor has no such method, and then
         * save always uses commit.
         */
        public static final Method SAVE_METHOD = findSaveMethod();

        public static Method findSaveMethod() {
            try {
                // getMethod with an empty parameter list finds only a public method that takes no
                // arguments.
                return SharedPreferences.Editor.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0]);
            } catch (NoSuchMethodException e) {
                return null;
            }
        }

        // Uses the reflectively looked-up editor method when present, else falls back to commit()
        public static void save(SharedPreferences.Editor editor) {
            Method method = SAVE_METHOD;
            if (method != null) {
                try {
                    // Returning on success skips the commit below, so the edit is not written
                    // twice. If invoke throws, control falls through so the edit is still saved.
                    method.invoke(editor, new Object[0]);
                    return;
                } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException unused) {

                }
            }
            // commit writes synchronously; its boolean result is ignored here.
            editor.commit();
        }
    }
}
