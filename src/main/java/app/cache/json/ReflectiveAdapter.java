package app.cache.json;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

import org.json.alipay.b;

import app.main.module.codec.StringDecoder;

public final class ReflectiveAdapter implements ImageCallbacks, ConfigProvider {
    @Override
    public final Object serialize(Object jsonIntent) throws IllegalAccessException {
        Map properties = new TreeMap();
        Class baseClass = jsonIntent.getClass();
        while (true) {
            Field[] declaredFields = baseClass.getDeclaredFields();
            if (baseClass.equals(Object.class)) {
                return properties;
            }
            if (declaredFields != null && declaredFields.length > 0) {
                for (Field field : declaredFields) {
                    Object object = null;
                    if (field != null && jsonIntent != null && !Modifier.isStatic(field.getModifiers())) {
                        String varName = field.getName();
                        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(varName)) {
                            // save accessibility flag
                            boolean accessibilityFlag = field.isAccessible();
                            field.setAccessible(true);
                            if ((object = field.get(jsonIntent)) != null) {
                                // reset accessibility flag
                                field.setAccessible(accessibilityFlag);
                                object = JsonSerializer.convertToJsonValue(object);
                            }
                        }
                    }
                    if (object != null) {
                        properties.put(field.getName(), object);
                    }
                }
            }
            baseClass = baseClass.getSuperclass();
        }
    }

    @Override
    public final Object deserialize(Object jsonValue, Type parameterType) {
        if (!jsonValue.getClass().equals(b.class)) {
            return null;
        }
        b jsonObject = (b) jsonValue;
        Class clazz = (Class) parameterType;
        try {
            Object result = clazz.newInstance();
            Class currentClass;
            for (currentClass = clazz; !currentClass.equals(Object.class); currentClass = currentClass
                    .getSuperclass()) {
                Field[] declaredFields = currentClass.getDeclaredFields();
                if (declaredFields != null && declaredFields.length > 0) {
                    for (Field field : declaredFields) {
                        String fName = field.getName();
                        Type fType = field.getGenericType();
                        if (jsonObject.b(fName)) {
                            field.setAccessible(true);
                            field.set(result, JsonParser.readValue(jsonObject.a(fName), fType));
                        }
                    }
                }
            }
            return result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final boolean supports(Class<?> baseType) {
        return true;
    }

    // rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
