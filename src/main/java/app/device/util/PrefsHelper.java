package app.device.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.main.module.codec.StringDecoder;

@Deprecated
public class PrefsHelper {

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static SharedPreferences getPrefs(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        return appContext.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_MULTI_PROCESS);
    }

    public static String getString(Context context, String key, String defValue) {
        SharedPreferences pref = getPrefs(context);
        return pref.getString(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences pref = getPrefs(context);
        return pref.getBoolean(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences pref = getPrefs(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }


    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences pref = getPrefs(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }


}
