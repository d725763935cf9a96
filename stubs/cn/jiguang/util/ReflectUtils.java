// Stand-in for the JCore SDK's reflection helper in cn.jiguang.util (not in the project): calls a
// static or an instance method by name, and reads the current process name from ActivityThread.
package cn.jiguang.util;

import java.lang.reflect.Method;

public class ReflectUtils {
    public static Object invokeStatic(Class<?> cls, String name, Object[] args, Class<?>[] types) throws Exception {
        Method method = cls.getMethod(name, types);
        method.setAccessible(true);
        return method.invoke(null, args);
    }

    public static String readReflectedString() {
        try {
            Object name = invokeStatic(Class.forName("android.app.ActivityThread"), "currentProcessName",
                    new Object[0], new Class<?>[0]);
            return name instanceof String ? (String) name : null;
        } catch (Throwable t) {
            return null;
        }
    }

    public static Object invokeInstance(Object target, String name, Object[] args, Class<?>[] types) throws Exception {
        Method method = target.getClass().getMethod(name, types);
        method.setAccessible(true);
        return method.invoke(target, args);
    }
}
