package app.cache.json;

import java.lang.reflect.Type;

import app.cache.util.TypeUtils;

public final class IdentityAdapter implements ImageCallbacks, ConfigProvider {
    @Override
    public final Object serialize(Object obj) {
        return obj;
    }

    @Override
    public final Object deserialize(Object slotType, Type parameterType) {
        return slotType;
    }

    @Override
    public final boolean supports(Class<?> t) {
        return TypeUtils.isValueClass(t);
    }
}
