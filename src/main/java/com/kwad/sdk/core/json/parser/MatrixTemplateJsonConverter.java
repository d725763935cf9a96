/*
 * Converts an AdMatrixInfo.MatrixTemplate, made of three strings and a long version code, to and
 * from JSON. Both halves follow one rule: a field left at its default is omitted on output and
 * restored to that default on input. Numbers survive a round trip unchanged, and a null string
 * comes back as empty. Keys are decoded on each call with StringDecoder.decode.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class MatrixTemplateJsonConverter implements JsonConverter {
    /**
     * A null object leaves the template untouched. Otherwise every field is overwritten, and an
     * absent key gives an empty string or 0.
     */
    public static void parseMatrixTemplate(AdMatrixInfo.MatrixTemplate matrixTemplate, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        matrixTemplate.templateUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (matrixTemplate.templateUrl == JSONObject.NULL) {
            matrixTemplate.templateUrl = "";
        }
        matrixTemplate.templateVersion = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (matrixTemplate.templateVersion == JSONObject.NULL) {
            matrixTemplate.templateVersion = "";
        }
        // templateVersionCode is read as a long, apart from the templateVersion string, and the
        // two are serialized independently.
        matrixTemplate.templateVersionCode = jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        matrixTemplate.templateMd5 = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (matrixTemplate.templateMd5 == JSONObject.NULL) {
            matrixTemplate.templateMd5 = "";
        }
    }

    /**
     * Returns jsonObject, or a new object when it is null, after adding only the non-default
     * fields. For instance, a template with only templateUrl set and templateVersionCode 3 gets
     * two keys, and templateMd5 stays absent.
     */
    public static JSONObject toMatrixTemplateJson(AdMatrixInfo.MatrixTemplate matrixTemplate, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (matrixTemplate.templateUrl != null && !matrixTemplate.templateUrl.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixTemplate.templateUrl);
        }
        if (matrixTemplate.templateVersion != null && !matrixTemplate.templateVersion.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixTemplate.templateVersion);
        }
        if (matrixTemplate.templateVersionCode != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixTemplate.templateVersionCode);
        }
        if (matrixTemplate.templateMd5 != null && !matrixTemplate.templateMd5.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixTemplate.templateMd5);
        }
        return jsonObject;
    }

    /**
     * Expects a MatrixTemplate; any other model throws ClassCastException on the cast.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseMatrixTemplate((AdMatrixInfo.MatrixTemplate) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toMatrixTemplateJson((AdMatrixInfo.MatrixTemplate) jsonModel, jsonObject);
    }
}
