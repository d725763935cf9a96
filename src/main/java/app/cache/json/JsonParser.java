package app.cache.json;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.alipay.a;
import org.json.alipay.b;

import app.main.module.codec.StringDecoder;
import app.cache.util.TypeUtils;

public final class JsonParser {
    public static List<ImageCallbacks> adapters;

    static {
        JsonParser.adapters = new ArrayList<ImageCallbacks>();
        JsonParser.adapters.add(new IdentityAdapter());
        JsonParser.adapters.add(new PrefsStore());
        JsonParser.adapters.add(new ActionConstants());
        JsonParser.adapters.add(new ConnectivityHelper());
        JsonParser.adapters.add(new CacheStore());
        JsonParser.adapters.add(new DeviceInfoCollector());
        JsonParser.adapters.add(new ArrayAdapter());
        JsonParser.adapters.add(new ReflectiveAdapter());
    }

    public static final <T> T readValue(Object slotValue, Type type) {
        T object;
        for (ImageCallbacks imageCallbacks : adapters) {
            if (imageCallbacks.supports(TypeUtils.toRawClass(type)) && (object = (T) imageCallbacks.deserialize(slotValue, type)) != null) {
                return object;
            }
        }
        return null;
    }

    public static final Object parse(String jsonBody, Type parameterType) {
        if (jsonBody == null || jsonBody.length() == 0) {
            return null;
        } else {
            String trimmedJson = jsonBody.trim();
            Object result;
            if (trimmedJson.startsWith(StringDecoder.decode(new byte[]{-21}, new byte[]{-80, 16})) && trimmedJson
                    .endsWith(StringDecoder.decode(new byte[]{-70}, new byte[]{}))) {
                result = new a(trimmedJson);
            } else {
                if (!trimmedJson.startsWith(StringDecoder.decode(new byte[]{-106}, new byte[]{}))
                        || !trimmedJson.endsWith(StringDecoder.decode(new byte[]{75}, new byte[]{}))) {
                    return readValue(trimmedJson, parameterType);
                }
                result = new b(trimmedJson);
            }
            return readValue(result, parameterType);
        }
    }
}
