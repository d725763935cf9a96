package app.cache.json;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.alipay.a;
import org.json.alipay.b;

import app.main.module.codec.StringDecoder;
import app.cache.util.TypeUtils;

public final class JsonSerializer {
    public static List<ConfigProvider> adapters;

    static {
        JsonSerializer.adapters = new ArrayList<ConfigProvider>();
        JsonSerializer.adapters.add(new IdentityAdapter());
        JsonSerializer.adapters.add(new PrefsStore());
        JsonSerializer.adapters.add(new ActionConstants());
        JsonSerializer.adapters.add(new ConnectivityHelper());
        JsonSerializer.adapters.add(new DeviceInfoCollector());
        JsonSerializer.adapters.add(new ArrayAdapter());
        JsonSerializer.adapters.add(new ReflectiveAdapter());
    }

    public static String toJson(final Object data) throws IllegalAccessException {
        if (data == null) {
            return null;
        }

        final Object convertedData = convertToJsonValue(data);
        if (TypeUtils.isValueClass(convertedData.getClass())) {
            final String value = convertedData.toString();
            return b.d(value);
        } else if (Collection.class.isAssignableFrom(convertedData.getClass())) {
            final List list = (List) convertedData;
            final a array = new a(list);
            return array.toString();
        } else if (Map.class.isAssignableFrom(convertedData.getClass())) {
            final Map values = (Map) convertedData;
            final b object = new b(values);
            return object.toString();
        } else {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}) + convertedData.getClass());
        }
    }

    public static Object convertToJsonValue(Object data) throws IllegalAccessException {
        if (data == null) {
            return null;
        }
        Iterator<ConfigProvider> iterator = adapters.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}) + data.getClass());
            }
            ConfigProvider adapter = iterator.next();
            if (adapter.supports(data.getClass())) {
                Object value = adapter.serialize(data);
                if (value != null) {
                    return value;
                }
            }
        }
    }
}
