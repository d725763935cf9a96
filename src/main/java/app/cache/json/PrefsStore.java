/*
 * Converts an enum constant to its name and back through Enum.valueOf on the value's toString; a
 * name with no matching constant throws IllegalArgumentException.
 */
package app.cache.json;

import java.lang.reflect.Type;

public final class PrefsStore implements ImageCallbacks, ConfigProvider {
    @Override
    public final Object deserialize(Object object, Type type) {
        Class enumClass = (Class) type;
        return Enum.valueOf(enumClass, object.toString());
    }

    @Override
    public final Object serialize(Object object) {
        Enum e = (Enum) object;

        return e.name();
    }

    @Override
    public final boolean supports(Class<?> type) {
        return Enum.class.isAssignableFrom(type);
    }
}
