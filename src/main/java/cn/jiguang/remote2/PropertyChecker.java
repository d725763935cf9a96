package cn.jiguang.remote2;

import android.text.TextUtils;

import app.main.module.codec.StringDecoder;

public class PropertyChecker {

    public static boolean isPropertyEqual() {
        String readed = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(readed) && readed.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isPropertyNotEqual() {
        String readed = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(readed) && !readed.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else {
            return false;
        }
    }

}
