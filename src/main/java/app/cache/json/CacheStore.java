/*
 * Deserializes into a Set-compatible collection. Only input whose class is exactly a is handled.
 * The target collection comes from DeviceInfoCollector.createCollection, and each element is
 * converted through JsonParser.readValue.
 */
package app.cache.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Set;

import org.json.alipay.a;

import app.cache.util.TypeUtils;

public final class CacheStore implements ImageCallbacks {
    @Override
    public final Object deserialize(Object jsonObject, Type type) {
        if (!jsonObject.getClass().equals(a.class)) {
            return null;
        }
        a array = (a) jsonObject;
        Collection collection = DeviceInfoCollector.createCollection(TypeUtils.getRawClass(type), type);
        Type typeClass = Object.class;
        // Unlike DeviceInfoCollector, a non-parameterized type is accepted, and its elements are
        // read as Object instead of being rejected.
        if (type instanceof ParameterizedType) {
            ParameterizedType pType = (ParameterizedType) type;
            Type pTypeC = pType.getActualTypeArguments()[0];
            typeClass = pTypeC;
        }
        for (int i = 0; i < array.a(); i++) {
            collection.add(JsonParser.readValue(array.a(i), typeClass));
        }
        return collection;
    }

    @Override
    public final boolean supports(Class<?> type) {
        return Set.class.isAssignableFrom(type);
    }
}
