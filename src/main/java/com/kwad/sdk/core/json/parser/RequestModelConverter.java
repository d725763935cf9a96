/*
 * Copies a request model's fields between the model and a flat JSONObject, covering 23 string
 * fields, 8 int fields, one long field and one JSON array. Each JSON key comes from a fresh
 * StringDecoder.decode call every time a field is read or written, so keys are decoded on each
 * conversion rather than kept. parseFromJson fills the model from the JSON, and toJson writes the
 * model back, leaving out empty strings and zero numbers. The two instance methods let the generic
 * JsonConverter interface reach these static methods by casting the JsonModel they receive.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * Holds no state of its own, so one instance can serve any number of conversions. A JsonModel that
 * is not a RequestModel makes the interface methods throw ClassCastException at the cast.
 */
public final class RequestModelConverter implements JsonConverter {
    /**
     * Overwrites every listed field of the model in a fixed order, even those whose key is absent,
     * so earlier values in the model do not survive a parse. A null model throws
     * NullPointerException at the first assignment unless json is null.
     */
    public static void parseFromJson(com.kwad.sdk.core.request.model.RequestModel model, JSONObject json) {
        // A null json returns before the model is touched, so the model keeps whatever values it
        // already had.
        if (json == null) {
            return;
        }
        // optString yields "" when the key is missing, so a string field is never left null by
        // this method.
        model.firstText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (model.firstText == JSONObject.NULL) {
            model.firstText = "";
        }
        model.secondText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (model.secondText == JSONObject.NULL) {
            model.secondText = "";
        }
        model.thirdText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (model.thirdText == JSONObject.NULL) {
            model.thirdText = "";
        }
        model.fourthText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (model.fourthText == JSONObject.NULL) {
            model.fourthText = "";
        }
        model.fifthText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (model.fifthText == JSONObject.NULL) {
            model.fifthText = "";
        }
        model.sixthText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (model.sixthText == JSONObject.NULL) {
            model.sixthText = "";
        }
        model.seventhText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (model.seventhText == JSONObject.NULL) {
            model.seventhText = "";
        }
        model.eighthText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (model.eighthText == JSONObject.NULL) {
            model.eighthText = "";
        }
        // optInt yields 0 for a missing key or a value that cannot be read as a number, and
        // coerces numeric values. For example, "7" becomes 7, 3.9 becomes 3, and "x" becomes 0.
        model.firstNumber = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        model.secondNumber = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        model.ninthText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (model.ninthText == JSONObject.NULL) {
            model.ninthText = "";
        }
        model.tenthText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (model.tenthText == JSONObject.NULL) {
            model.tenthText = "";
        }
        model.thirdNumber = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        model.fourthNumber = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        model.fifthNumber = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        model.sixthNumber = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        model.eleventhText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (model.eleventhText == JSONObject.NULL) {
            model.eleventhText = "";
        }
        model.twelfthText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (model.twelfthText == JSONObject.NULL) {
            model.twelfthText = "";
        }
        model.thirteenthText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (model.thirteenthText == JSONObject.NULL) {
            model.thirteenthText = "";
        }
        model.seventhNumber = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        model.fourteenthText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (model.fourteenthText == JSONObject.NULL) {
            model.fourteenthText = "";
        }
        model.fifteenthText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (model.fifteenthText == JSONObject.NULL) {
            model.fifteenthText = "";
        }
        model.sixteenthText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (model.sixteenthText == JSONObject.NULL) {
            model.sixteenthText = "";
        }
        model.seventeenthText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (model.seventeenthText == JSONObject.NULL) {
            model.seventeenthText = "";
        }
        // Unlike the string and number fields, entries becomes null when the key is missing or its
        // value is not a JSON array, so readers of this field must allow for null.
        model.entries = json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        model.eighteenthText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (model.eighteenthText == JSONObject.NULL) {
            model.eighteenthText = "";
        }
        model.eighthNumber = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        model.nineteenthText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (model.nineteenthText == JSONObject.NULL) {
            model.nineteenthText = "";
        }
        model.twentiethText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (model.twentiethText == JSONObject.NULL) {
            model.twentiethText = "";
        }
        model.twentyFirstText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (model.twentyFirstText == JSONObject.NULL) {
            model.twentyFirstText = "";
        }
        // optLong defaults to 0 in the same way as optInt, so a missing key and an explicit 0 look
        // alike afterwards.
        model.longNumber = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        model.twentySecondText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (model.twentySecondText == JSONObject.NULL) {
            model.twentySecondText = "";
        }
        model.twentyThirdText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (model.twentyThirdText == JSONObject.NULL) {
            model.twentyThirdText = "";
        }
    }

    /**
     * Writes into the caller's object when one is given and returns that same instance; otherwise
     * it builds and returns a new one. Fields are written in the same order in which parseFromJson
     * reads them.
     */
    public static JSONObject toJson(com.kwad.sdk.core.request.model.RequestModel model, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Null and empty strings are skipped, so a key missing on input (parsed to "") stays
        // missing after a round trip through parseFromJson and toJson.
        if (model.firstText != null && !model.firstText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.firstText);
        }
        if (model.secondText != null && !model.secondText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.secondText);
        }
        if (model.thirdText != null && !model.thirdText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.thirdText);
        }
        if (model.fourthText != null && !model.fourthText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.fourthText);
        }
        if (model.fifthText != null && !model.fifthText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.fifthText);
        }
        if (model.sixthText != null && !model.sixthText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.sixthText);
        }
        if (model.seventhText != null && !model.seventhText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.seventhText);
        }
        if (model.eighthText != null && !model.eighthText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.eighthText);
        }
        // Zero values are left out. An input of 0 for this key parses to 0 and is then not
        // written, so a round trip cannot tell an explicit zero from an absent key.
        if (model.firstNumber != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.firstNumber);
        }
        if (model.secondNumber != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.secondNumber);
        }
        if (model.ninthText != null && !model.ninthText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.ninthText);
        }
        if (model.tenthText != null && !model.tenthText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.tenthText);
        }
        if (model.thirdNumber != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.thirdNumber);
        }
        if (model.fourthNumber != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.fourthNumber);
        }
        if (model.fifthNumber != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.fifthNumber);
        }
        if (model.sixthNumber != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.sixthNumber);
        }
        if (model.eleventhText != null && !model.eleventhText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.eleventhText);
        }
        if (model.twelfthText != null && !model.twelfthText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.twelfthText);
        }
        if (model.thirteenthText != null && !model.thirteenthText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.thirteenthText);
        }
        if (model.seventhNumber != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.seventhNumber);
        }
        if (model.fourteenthText != null && !model.fourteenthText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.fourteenthText);
        }
        if (model.fifteenthText != null && !model.fifteenthText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.fifteenthText);
        }
        if (model.sixteenthText != null && !model.sixteenthText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.sixteenthText);
        }
        if (model.seventeenthText != null && !model.seventeenthText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.seventeenthText);
        }
        // This is the only field written with no null or empty check, so whatever entries holds,
        // including null after a parse with the key missing, is passed straight to
        // JsonUtils.putValue.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.entries);
        if (model.eighteenthText != null && !model.eighteenthText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.eighteenthText);
        }
        if (model.eighthNumber != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.eighthNumber);
        }
        if (model.nineteenthText != null && !model.nineteenthText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.nineteenthText);
        }
        if (model.twentiethText != null && !model.twentiethText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.twentiethText);
        }
        if (model.twentyFirstText != null && !model.twentyFirstText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.twentyFirstText);
        }
        // The long field follows the same zero-skipping rule as the int fields.
        if (model.longNumber != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.longNumber);
        }
        if (model.twentySecondText != null && !model.twentySecondText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.twentySecondText);
        }
        if (model.twentyThirdText != null && !model.twentyThirdText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), model.twentyThirdText);
        }
        return json;
    }

    /**
     * Bridges the interface to the static parser. The cast fixes which model type this converter
     * accepts.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFromJson((com.kwad.sdk.core.request.model.RequestModel) jsonModel, json);
    }

    /**
     * Bridges the interface to the static writer and returns the same object that the static
     * method returns.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        // Because the argument's static type is RequestModel after the cast, this resolves to the
        // static overload and does not call this method again.
        return toJson((com.kwad.sdk.core.request.model.RequestModel) jsonModel, json);
    }
}
