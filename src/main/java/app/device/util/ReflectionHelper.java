package app.device.util;

import java.lang.reflect.Method;

/**
 * Calls a method that the SDK does not expose, found by name on a named class, on the given
 * object. Hands back the method's result, or null where the class or method is not there or the
 * call fails.
 */
public final class ReflectionHelper {

    private ReflectionHelper() { }

    public static Object invoke(Object target, String className, String methodName, Class<?>[] parameterTypes, Object... args) {
        try {
            Class<?> type = Class.forName(className);
            Method method = type.getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (Throwable e) {
            return null;
        }
    }
}
