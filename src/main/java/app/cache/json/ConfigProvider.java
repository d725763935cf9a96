/*
 * Contract for converting a supported Java object into a serializable value.
 */
package app.cache.json;

public interface ConfigProvider {
    public abstract Object serialize(Object paramObject)
            throws IllegalAccessException;

    public abstract boolean supports(Class<?> paramClass);
}
