package com.kwad.sdk.core.response.json;

import com.kwad.sdk.core.JsonModel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONException;
import org.json.JSONObject;

// Stands in for the converters the ad SDK's annotation processor writes for @KsJson models: the
// model's public instance fields of plain kinds (numbers, booleans, text, nested models) are read
// from and written to the JSON under their own names; a value the JSON lacks keeps the field's.
final class KsJsonFields {

    private KsJsonFields() {
    }

    static void read(Object model, JSONObject json) {
        for (Field field : model.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())
                    || !json.has(field.getName())) {
                continue;
            }
            String key = field.getName();
            Class<?> type = field.getType();
            try {
                if (type == int.class) {
                    field.setInt(model, json.optInt(key, field.getInt(model)));
                } else if (type == long.class) {
                    field.setLong(model, json.optLong(key, field.getLong(model)));
                } else if (type == boolean.class) {
                    field.setBoolean(model, json.optBoolean(key, field.getBoolean(model)));
                } else if (type == double.class) {
                    field.setDouble(model, json.optDouble(key, field.getDouble(model)));
                } else if (type == float.class) {
                    field.setFloat(model, (float) json.optDouble(key, field.getFloat(model)));
                } else if (type == String.class) {
                    field.set(model, json.optString(key));
                } else if (JsonModel.class.isAssignableFrom(type)) {
                    JsonModel nested = (JsonModel) field.get(model);
                    if (nested == null) {
                        nested = (JsonModel) type.getDeclaredConstructor().newInstance();
                        field.set(model, nested);
                    }
                    nested.parseJson(json.optJSONObject(key));
                }
            } catch (ReflectiveOperationException ignored) {
                // a field that cannot be set keeps its value
            }
        }
    }

    static void write(Object model, JSONObject json) {
        for (Field field : model.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                Object value = field.get(model);
                if (value instanceof JsonModel) {
                    value = ((JsonModel) value).toJson();
                }
                if (value instanceof Number || value instanceof Boolean || value instanceof String
                        || value instanceof JSONObject) {
                    json.put(field.getName(), value);
                }
            } catch (IllegalAccessException | JSONException ignored) {
                // left out
            }
        }
    }
}
