package app.download;

import android.content.Context;
import android.content.SharedPreferences;

import app.main.module.codec.StringDecoder;

public class SharedPrefsHelper {
	public static SharedPreferences getPrefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
	}

	public static void putString(Context context, String key, String value) {
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.apply(); 
	}
    
    public static String getString(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }
}
