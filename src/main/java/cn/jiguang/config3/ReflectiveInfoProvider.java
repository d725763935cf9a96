/*
 * Looks up, by reflection, a method taking a Context, an int and a Bundle on a class named by a
 * fixed string, and makes its results available through one shared instance. The constructor sets
 * available only when both the class and the method are found. Each getter then calls the method
 * with no receiver, its own int and a null Bundle, and converts the result, giving null or an
 * empty JSONObject when the method is unavailable or the call fails. The Context from the first
 * getInstance call is the one used for every call.
 */
package cn.jiguang.config3;

import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.Method;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

import cn.jiguang.util2.Logger2;

public class ReflectiveInfoProvider {

    public static final String className;
    public Class<?> targetClass;
    public Method infoMethod;
    public Context appContext;

    public final String methodName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Stays false unless the constructor resolves the method; every getter checks it before
     * invoking.
     */
    public boolean available;

    public static ReflectiveInfoProvider instance;

    static {
        className = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public ReflectiveInfoProvider(final Context ctx) {
        available = false;

        if (targetClass != null) return;

        boolean disabled = false;
        if (disabled) {
            Logger2.debug(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + available
            );
            return;
        }

        // Resolve the target method reflectively; stays unavailable on failure
        try {
            targetClass = Class.forName(className);
            // getDeclaredMethod finds only a method declared on that class itself with exactly the
            // (Context, int, Bundle) parameter types, not an inherited one.
            infoMethod = targetClass.getDeclaredMethod(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Context.class, Integer.TYPE, Bundle.class
            );
            // Keeping the application context instead of ctx stops the shared instance from
            // holding a shorter-lived context.
            appContext = ctx.getApplicationContext();
            available = true;
        } catch (Throwable t) {
            Logger2.debug(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + available
            );
        }
    }

    /**
     * Double-checked creation: later calls return the same instance and ignore their ctx, so a
     * failed lookup is not retried.
     */
    public static ReflectiveInfoProvider getInstance(final Context ctx) {
        if (instance == null) {
            synchronized (ReflectiveInfoProvider.class) {
                if (instance == null) {
                    instance = new ReflectiveInfoProvider(ctx);
                }
            }
        }
        return instance;
    }

    public boolean isAvailable() {
        return available;
    }

    public String getStringInfo() {
        try {
            if (available) {
                // Invoked with null as the receiver, so the method is called as a static one. A
                // null return becomes the string null through String.valueOf.
                Object r = infoMethod.invoke(null, new Object[]{appContext, Integer.valueOf(3), null});
                return String.valueOf(r);
            }
        } catch (Throwable t) {}
        return null;
    }

    public JSONObject getJsonInfoOrNull() {
        try {
            if (available) {
                Object r = infoMethod.invoke(null, new Object[]{appContext, Integer.valueOf(2), null});
                // A result that is not a JSONObject throws ClassCastException, which is caught
                // below, so the caller gets null.
                if (r != null) return (JSONObject) r;
            }
        } catch (Throwable t) {}
        return null;
    }

    /**
     * Unlike getJsonInfoOrNull, this never returns null: an unavailable method, a failed call or a
     * result of the wrong type all give a new empty object.
     */
    public JSONObject getJsonInfoOrEmpty() {
        try {
            // falls back to an empty object when the call yields null
            if (available) {
                Object r = infoMethod.invoke(null, new Object[]{appContext, Integer.valueOf(1), null});
                if (r != null) return (JSONObject) r;
                return new JSONObject();
            }
        } catch (Throwable t) {}
        return new JSONObject();
    }
}
