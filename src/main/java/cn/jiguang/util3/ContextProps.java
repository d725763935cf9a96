package cn.jiguang.util3;

import android.content.Context;

import cn.jiguang.dispatch.ActionDispatch;
import app.main.module.codec.StringDecoder;

public class ContextProps {
    public static int getIntProperty(Context context) {
        try {
            Object prop = ActionDispatch.getData(context,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            if (prop instanceof Integer) {
                return (int)prop;
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public static void resetProperty() {
        try {
            ActionDispatch.getData(null,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
        } catch (Exception e) {
        }
    }

    public static String getStringProperty(Context context) {
        try {
            Object prop = ActionDispatch.getData(context,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}), null, null);
            return prop instanceof String ? (String)prop : "";
        } catch (Exception e) {}
        return "";
    }

    public static String getSecondaryString(Context context) {
        try {
            Object prop = ActionDispatch.getData(context,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}), null, null);
            return prop instanceof String ? (String)prop : "";
        } catch (Exception e) {}
        return "";
    }
}
