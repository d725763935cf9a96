package hook.engine.core.base;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import hook.base.HookCallback;

/**
 * Stand-in for the method-hook engine's entry point (hook.engine.core.base), which no file of the
 * project and no served library defines. The engine is not rebuilt: hook() finds the named method
 * as the engine would (a missing one throws NoSuchMethodError) and keeps the callback registered
 * for it, but nothing on the JVM routes the framework's calls through it.
 */
public final class AdEventRecorder {

    /** The hooks registered so far: each method with its callback. */
    static final List<Object[]> HOOKS = new CopyOnWriteArrayList<>();

    private AdEventRecorder() {
    }

    /** The last argument is the callback; the ones before it are the method's parameter types. */
    public static void hook(Class<?> clazz, String methodName, Object... parameterTypesAndCallback) {
        int count = parameterTypesAndCallback.length - 1;
        if (count < 0 || !(parameterTypesAndCallback[count] instanceof HookCallback)) {
            throw new IllegalArgumentException("no callback given");
        }
        Class<?>[] types = new Class<?>[count];
        for (int i = 0; i < count; i++) {
            types[i] = (Class<?>) parameterTypesAndCallback[i];
        }
        Method method;
        try {
            method = clazz.getDeclaredMethod(methodName, types);
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError(clazz.getName() + "#" + methodName);
        }
        HOOKS.add(new Object[]{method, parameterTypesAndCallback[count]});
    }
}
