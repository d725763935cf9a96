package cn.jiguang.util3;

import android.app.Application;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import cn.jiguang.report2.Logger2;
import app.main.module.codec.StringDecoder;

public class ReflectUtils {
    public static Application getApplication() {
        try {
            Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            Object instance = getTargetInstance();
            Object app = targetClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(instance);
            if (app == null) {
                return null;
            }
            return (Application) app;
        } catch (Throwable e) {
            return null;
        }
    }

    public static Object invokeMethod(Object object, String name, Object[] args, Class[] parameterType) throws Exception {
        checkNotNull(object);
        checkArgsMatch(parameterType, args);
        Method method = object.getClass().getMethod(name, parameterType);
        return method.invoke(object, args);
    }

    public static void checkNotNull(Object obj) throws Exception {
        if (obj == null) {
            throw new Exception(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static void checkArgsMatch(Class<?>[] parameterTypes, Object[] args) throws Exception {
        int argsLength = 0;
        int parameterTypeLength = args != null ? args.length : 0;
        if (parameterTypes != null) {
            argsLength = parameterTypes.length;
        }
        if (parameterTypeLength != argsLength) {
            throw new Exception(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    // Prefers the static field lookup and falls back to the static getter
    public static Object getTargetInstance() {
        Object result = getStaticField();
        return result != null ? result : invokeStaticGetter();
    }

    public static String getStaticString() {
        String result = null;
        try {
            Class<?> loadedClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            Method method = loadedClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            method.setAccessible(true);
            Object staticString = method.invoke(null);
            if (staticString instanceof String) {
                result = (String) staticString;
            }
            return result;
        } catch (Throwable e) {
            Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            return result;
        }
    }

    public static Object getStaticField() {
        try {
            Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            Field field = targetClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            return field.get(null);
        } catch (Throwable e) {
            Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + e.getMessage());
            return null;
        }
    }

    public static Object invokeStaticGetter() {
        try {
            Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = targetClass.getMethod(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return method.invoke(null);
        } catch (Throwable e) {
            Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + e.getMessage());
            return null;
        }
    }
}
