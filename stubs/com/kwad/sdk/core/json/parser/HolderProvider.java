package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.json.JsonParseable;

import java.util.Map;

// Stands in for the ad SDK's converter registry under the name HolderRegistry and the models use:
// the registry itself is HolderRegistry2 (first commit); this hands its map on and looks a
// model's converter up there, a class with none of its own taking its nearest ancestor's.
public final class HolderProvider {

    public static Map<Class<? extends JsonParseable>, JsonConverter> getHolderMap() {
        return HolderRegistry2.getHolderMap();
    }

    public static JsonConverter getHolder(Class<?> clazz) {
        Map<Class<? extends JsonParseable>, JsonConverter> map = getHolderMap();
        for (Class<?> c = clazz; c != null && c != JsonParseable.class; c = c.getSuperclass()) {
            JsonConverter converter = map.get(c);
            if (converter != null) {
                return converter;
            }
        }
        return null;
    }
}
