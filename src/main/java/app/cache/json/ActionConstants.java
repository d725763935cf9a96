/*
 * Converts a Date to its millisecond time as a Long and back, so the epoch becomes 0L and 0L
 * becomes the epoch; supports accepts Date and its subclasses.
 */
package app.cache.json;

import java.lang.reflect.Type;
import java.util.Date;

public final class ActionConstants implements ImageCallbacks, ConfigProvider {
    @Override
    public final Object serialize(Object object) {
        Date date = (Date) object;
        return Long.valueOf(date.getTime());
    }

    @Override
    public final Object deserialize(Object object, Type type) {
        Long long1 = (Long) object;
        return new Date(long1.longValue());
    }

    @Override
    public final boolean supports(Class<?> type) {
        return Date.class.isAssignableFrom(type);
    }
}
