/*
 * Contract for converting a parsed value into a requested Java type.
 */
package app.cache.json;

import java.lang.reflect.Type;

public interface ImageCallbacks {
    public abstract Object deserialize(Object paramObject, Type paramType);

    public abstract boolean supports(Class<?> paramClass);
}
