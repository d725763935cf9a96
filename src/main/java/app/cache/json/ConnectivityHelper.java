/*
 * Converts between Java maps and parsed map values whose keys must be strings. deserialize accepts
 * only input of class b. It builds an empty map of the requested kind through createMap, then
 * fills it key by key, reading nested values through JsonParser.readValue. serialize walks any Map
 * and returns a TreeMap of String keys to values produced by JsonSerializer.convertToJsonValue, so
 * output keys come out sorted.
 */
package app.cache.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import app.main.module.codec.StringDecoder;
import app.cache.util.TypeUtils;
import org.json.alipay.b;

public final class ConnectivityHelper implements ImageCallbacks, ConfigProvider {
    @Override
    public final Object deserialize(Object jsonObject, Type type) {
        // Input of any other class, even a subclass of b, yields null rather than an exception.
        if (!jsonObject.getClass().equals(b.class)) return null;
        b map = (b) jsonObject;
        Map<Object, Object> resultMap = createMap(type);
        if (type instanceof ParameterizedType) {
            ParameterizedType pType = (ParameterizedType) type;
            Type pTypeKey = pType.getActualTypeArguments()[0];
            Type pTypeValue = pType.getActualTypeArguments()[1];

            // Keys must be declared as String; a type such as Map<Integer, X> is rejected before
            // any entry is read.
            if (String.class != pTypeKey) {
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            Iterator keys = map.a();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                Object value;
                // Simple values are taken as they are, everything else is converted to the value type
                if (pTypeValue instanceof Class && TypeUtils.isSimpleType((Class<?>) pTypeValue)) {
                    value = map.a(key);
                } else {
                    value = JsonParser.readValue(map.a(key), pTypeValue);
                }

                resultMap.put(key, value);
            }
        } else {
            // A raw Map type carries no key or value type, so it is rejected.
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return resultMap;
    }

    @Override
    public final Object serialize(Object object) throws IllegalAccessException {
        Map map = (Map) object;

        // With a TreeMap, keys "b" and "a" are emitted as "a" first, whatever order the source map
        // had.
        Map<String, Object> result = new TreeMap<String, Object>();
        Set<Map.Entry<?, ?>> entrySet = map.entrySet();
        for (Map.Entry<?, ?> entry : entrySet) {
            // A non-String key, for example an Integer, aborts serialization with
            // IllegalArgumentException, and the entries already copied are discarded.
            if (!(entry.getKey() instanceof String)) {
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            result.put((String) entry.getKey(), JsonSerializer.convertToJsonValue(entry.getValue()));
        }
        return result;
    }

    @Override
    public final boolean supports(Class<?> type) {
        return Map.class.isAssignableFrom(type);
    }

    // Picks a concrete map implementation for the requested map type
    public static Map<Object, Object> createMap(Type type) {
        Class<?> rawType;
        // The loop repeats only to unwrap a parameterized type to its raw type. A Properties
        // request, raw or parameterized, ends the loop and returns a new Properties. Matching uses
        // identity, so a subclass such as a custom HashMap falls through to reflection.
        while (type != Properties.class) {

            if (type == Hashtable.class) {
                return new Hashtable<Object, Object>();
            }

            if (type == IdentityHashMap.class) {
                return new IdentityHashMap<Object, Object>();
            }

            if (type == SortedMap.class || type == TreeMap.class) {
                return new TreeMap<Object, Object>();
            }

            if (type == ConcurrentMap.class || type == ConcurrentHashMap.class) {
                return new ConcurrentHashMap<Object, Object>();
            }

            if (type == Map.class || type == HashMap.class) {
                return new HashMap<Object, Object>();
            }

            if (type == LinkedHashMap.class) {
                return new LinkedHashMap<Object, Object>();
            }

            // For example, Map<String, Integer> becomes Map.class on the next pass and yields a
            // HashMap.
            if (type instanceof ParameterizedType) {
                type = ((ParameterizedType) type).getRawType();
                continue;
            }

            rawType = (Class) type;
            // Interfaces not listed above, such as NavigableMap, cannot be instantiated and are
            // rejected.
            if (rawType.isInterface()) {
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
            }

            // Other concrete classes need an accessible no-argument constructor; any failure is
            // rethrown with the type and the cause.
            try {
                return (Map<Object, Object>) rawType.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}) + type, e);
            }

        }

        return new Properties();
    }
}
