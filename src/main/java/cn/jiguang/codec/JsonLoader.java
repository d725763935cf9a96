package cn.jiguang.codec;

import android.content.Context;

import org.json.JSONObject;

import cn.jiguang.log.Logger2;
import app.main.module.codec.StringDecoder;

/**
 * Json相关
 */
public class JsonLoader {

    public static JSONObject loadJsonConfig(Context context) {
        try {
            Object r = ReflectBridge.invokeBridge(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 101, null, null, new Object[0]);
            if (r instanceof JSONObject) {
                return (JSONObject) r;
            }
        } catch (Throwable e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return null;
    }
}
