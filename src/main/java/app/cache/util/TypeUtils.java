package app.cache.util;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Type helpers for the app.cache.json adapters. */
public final class TypeUtils {

    private TypeUtils() {
    }

    /** A value that JSON holds as it is: a primitive, its box, or a string. */
    public static boolean isValueClass(Class<?> type) {
        return type.isPrimitive() || type == String.class || type == Boolean.class || type == Character.class
                || type == Integer.class || type == Long.class || type == Short.class || type == Byte.class
                || type == Double.class || type == Float.class;
    }

    /** A map value that is taken from the JSON object without converting it. */
    public static boolean isSimpleType(Class<?> type) {
        return isValueClass(type);
    }

    /** The class behind a type: a parameterized type's raw class, a generic array's array class. */
    public static Class<?> getRawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return getRawClass(((ParameterizedType) type).getRawType());
        }
        if (type instanceof GenericArrayType) {
            Class<?> component = getRawClass(((GenericArrayType) type).getGenericComponentType());
            return Array.newInstance(component, 0).getClass();
        }
        return Object.class;
    }

    public static Class<?> toRawClass(Type type) {
        return getRawClass(type);
    }
}
