package app.cache.json;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.alipay.a;

import app.main.module.codec.StringDecoder;

public final class ArrayAdapter implements ImageCallbacks, ConfigProvider {
    @Override
    public final Object serialize(Object jsonIntent) throws IllegalAccessException {
        Object[] array = (Object[]) jsonIntent;
        List list = new ArrayList();
        for (Object element : array) {
            list.add(JsonSerializer.convertToJsonValue(element));
        }
        return list;
    }

    @Override
    public final Object deserialize(Object jsonValue, Type parameterType) {
        if (!jsonValue.getClass().equals(a.class)) {
            return null;
        }
        a jsonArray = (a) jsonValue;
        if (parameterType instanceof GenericArrayType) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        Class clazz = (Class) parameterType;
        Class elementClass = clazz.getComponentType();
        int length = jsonArray.a();
        Object instance = Array.newInstance(elementClass, length);
        for(int index = 0; index < length; ++index) {
            Array.set(instance, index, JsonParser.readValue(jsonArray.a(index), elementClass));
        }
        return instance;
    }

    @Override
    public final boolean supports(Class<?> t) {
        return t.isArray();
    }
}
