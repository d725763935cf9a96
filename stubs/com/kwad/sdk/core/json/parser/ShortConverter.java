package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

// Lets HolderProvider register the converters written under the SDK's short names
// (com.kwad.sdk.core.b.a, d_2) beside the others: parseJson/toJson go to their a()/b().
final class ShortConverter implements JsonConverter {

    private final d_2 converter;

    private ShortConverter(d_2 converter) {
        this.converter = converter;
    }

    static JsonConverter of(d_2 converter) {
        return new ShortConverter(converter);
    }

    @Override
    public void parseJson(JsonModel model, JSONObject json) {
        converter.a((b_2) model, json);
    }

    @Override
    public JSONObject toJson(JsonModel model, JSONObject json) {
        return converter.b((b_2) model, json);
    }
}
