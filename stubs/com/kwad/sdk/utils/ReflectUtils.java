package com.kwad.sdk.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

// Stands in for the ad SDK's reflection helper: finds methods, fields and constructors by name
// (in the class and its ancestors, whatever their access) and uses them. A missing member or
// failed call gives null.
public final class ReflectUtils {

    public static Class<?> loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable e) {
            return null;
        }
    }

    private static Class<?> boxed(Class<?> c) {
        if (!c.isPrimitive()) {
            return c;
        }
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        return Character.class;
    }

    private static boolean fits(Class<?>[] params, Object[] args) {
        if (params.length != args.length) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            if (args[i] != null && !boxed(params[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    // Calls a method on target (an object, or a Class for a static method).
    public static Object callMethod(Object target, String name, Object... args) {
        if (target == null) {
            return null;
        }
        Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
        Object receiver = target instanceof Class ? null : target;
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            for (Method m : k.getDeclaredMethods()) {
                if (m.getName().equals(name) && fits(m.getParameterTypes(), args)) {
                    try {
                        m.setAccessible(true);
                        return m.invoke(receiver, args);
                    } catch (Throwable e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    private static Field findField(Class<?> c, String name) {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (Throwable ignored) {
                // try the parent
            }
        }
        return null;
    }

    public static Object getField(Object target, String name) {
        if (target == null) {
            return null;
        }
        Field f = findField(target.getClass(), name);
        try {
            return f == null ? null : f.get(target);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Object getFieldValue(Object target, String name) {
        return getField(target, name);
    }

    public static Object getStaticField(String className, String name) {
        Class<?> c = loadClass(className);
        Field f = c == null ? null : findField(c, name);
        try {
            return f == null ? null : f.get(null);
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean setField(Object target, String name, Object value) {
        if (target == null) {
            return false;
        }
        Field f = findField(target.getClass(), name);
        try {
            if (f == null) {
                return false;
            }
            f.set(target, value);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T newInstance(Class<T> c, Object... args) {
        if (c == null) {
            return null;
        }
        for (Constructor<?> k : c.getDeclaredConstructors()) {
            if (fits(k.getParameterTypes(), args)) {
                try {
                    k.setAccessible(true);
                    return (T) k.newInstance(args);
                } catch (Throwable e) {
                    return null;
                }
            }
        }
        return null;
    }

    public static <T> T createInstance(Class<T> c) {
        return newInstance(c);
    }

    public static Object newInstanceByName(String className, Object... args) {
        return newInstance(loadClass(className), args);
    }
}
