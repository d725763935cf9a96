/*
 * Converts between Java collections and parsed array values. deserialize accepts only input of
 * class a with a parameterized collection type. It creates the target via createCollection and
 * adds each element, converted to the type argument through JsonParser.readValue. serialize copies
 * any Iterable into an ArrayList of values from JsonSerializer.convertToJsonValue, keeping
 * iteration order. CacheStore also uses createCollection.
 */
package app.cache.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeSet;

import app.main.module.codec.StringDecoder;
import app.cache.util.TypeUtils;
import org.json.alipay.a;

public final class DeviceInfoCollector implements ImageCallbacks, ConfigProvider {
    @Override
    public final Object deserialize(Object jsonObject, Type type) {
        if (!jsonObject.getClass().equals(a.class)) {
            return null;
        }
        Class<?> rawType = TypeUtils.getRawClass(type);
        a array = (a) jsonObject;
        Collection collection = createCollection(rawType, type);

        // The element type comes only from the type argument, so a raw List is rejected with
        // IllegalArgumentException.
        if (type instanceof ParameterizedType) {
            ParameterizedType pType = (ParameterizedType) type;
            Type pTypeC = pType.getActualTypeArguments()[0];
            Type itemType = pTypeC;
            for (int i = 0; i < array.a(); i++) {
                collection.add(JsonParser.readValue(array.a(i), itemType));
            }

        } else {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return collection;
    }

    @Override
    public final Object serialize(Object object) throws IllegalAccessException {
        List list = new ArrayList();

        Iterable<Object> iterable = (Iterable<Object>) object;
        for (Object item : iterable) {
            list.add(JsonSerializer.convertToJsonValue(item));
        }

        return list;
    }

    @Override
    public final boolean supports(Class<?> type) {
        return Collection.class.isAssignableFrom(type);
    }

    // Picks a concrete collection implementation for the requested collection type
    public static Collection<Object> createCollection(Class<?> raw, Type type) {
        Collection collection;

        // Branch order matters, because each test asks whether raw is a supertype of the
        // candidate. Collection and Set match the HashSet branch, SortedSet reaches TreeSet, and
        // List reaches ArrayList. AbstractCollection is checked first so that it gets an ArrayList
        // instead of a HashSet.
        if (raw == AbstractCollection.class) {
            collection = new ArrayList<Object>();
        } else if (raw.isAssignableFrom(HashSet.class)) {
            collection = new HashSet();
        } else if (raw.isAssignableFrom(LinkedHashSet.class)) {
            collection = new LinkedHashSet();
        } else if (raw.isAssignableFrom(TreeSet.class)) {
            collection = new TreeSet();
        } else if (raw.isAssignableFrom(ArrayList.class)) {
            collection = new ArrayList();
        } else if (raw.isAssignableFrom(EnumSet.class)) {
            Class enumType;
            if (type instanceof ParameterizedType) {
                ParameterizedType pType = (ParameterizedType) type;
                enumType = (Class) pType.getActualTypeArguments()[0];
            } else {
                enumType = Object.class;
            }
            collection = EnumSet.noneOf(enumType);
        } else {
            // Anything else needs a public no-argument constructor; a failure becomes an
            // IllegalArgumentException naming the class.
            try {
                collection = (Collection) raw.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}) + raw.getName());
            }
        }
        return collection;
    }


}
