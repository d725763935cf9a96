package cn.jiguang.verifysdk.deviceinfo;

import android.content.Context;

import app.main.module.codec.StringDecoder;

public class Reflector {

    // Calls a (String, String) method looked up by reflection; keeps defaultValue if the call fails
    public static String invokeStringMethod(Context context, String key, String defaultValue) {
        try {
            Class<?> clazz = context.getClassLoader().loadClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
            defaultValue = (String) clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{String.class, String.class}).invoke(clazz, new String(key), new String(defaultValue));
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
        }
        return defaultValue;
    }

}
