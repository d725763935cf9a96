package app.cache.json;

import java.lang.reflect.Type;

import app.cache.util.TypeUtils;

public final class IdentityAdapter implements ImageCallbacks, ConfigProvider {
    @Override
    public final Object convert(Object obj) {
        return obj;
    }

    @Override
    public final Object deserialize(Object slotType, Type parameterType) {
        return slotType;
    }

    @Override
    public final boolean accepts(Class<?> t) {
        return TypeUtils.isValueClass(t);
    }
}
