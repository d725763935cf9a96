/*
 * Converts a RotateInfo record to and from JSON. It holds two strings, title and subTitle, and
 * four nested records: downloadTexts, plus three RotateDegreeInfo objects assigned to x, y and z.
 * Parsing builds new nested objects and lets each parse its own sub-object. Writing hands the
 * nested records to JsonUtils.putModel. A null object on read is a no-op, and null on write yields
 * a new object.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class RotateInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fillFromJson((AdMatrixInfo.RotateInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((AdMatrixInfo.RotateInfo) jsonModel, jSONObject);
    }

    public static void fillFromJson(AdMatrixInfo.RotateInfo rotateInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        rotateInfo.title = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        // Missing title or subTitle keys give empty strings through optString.
        if (rotateInfo.title == JSONObject.NULL) {
            rotateInfo.title = "";
        }
        rotateInfo.subTitle = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        if (rotateInfo.subTitle == JSONObject.NULL) {
            rotateInfo.subTitle = "";
        }
        // A new DownloadTexts is attached before its sub-object is looked up. The field is set
        // even when optJSONObject returns null for a missing key, and how the model treats that
        // null is up to its own parseJson.
        AdMatrixInfo.DownloadTexts downloadTexts = new AdMatrixInfo.DownloadTexts();
        rotateInfo.downloadTexts = downloadTexts;
        downloadTexts.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[0], new byte[0])));
        // Each axis gets its own new RotateDegreeInfo, so x, y and z are distinct instances after
        // parsing.
        AdMatrixInfo.RotateDegreeInfo rotateDegreeInfo = new AdMatrixInfo.RotateDegreeInfo();
        rotateInfo.x = rotateDegreeInfo;
        rotateDegreeInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[0], new byte[0])));
        AdMatrixInfo.RotateDegreeInfo rotateDegreeInfo2 = new AdMatrixInfo.RotateDegreeInfo();
        rotateInfo.y = rotateDegreeInfo2;
        rotateDegreeInfo2.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[0], new byte[0])));
        AdMatrixInfo.RotateDegreeInfo rotateDegreeInfo3 = new AdMatrixInfo.RotateDegreeInfo();
        rotateInfo.z = rotateDegreeInfo3;
        rotateDegreeInfo3.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[0], new byte[0])));
    }

    public static JSONObject toJson(AdMatrixInfo.RotateInfo rotateInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Strings are skipped when null or empty, which parsing restores as empty strings.
        if (!(rotateInfo.title == null || rotateInfo.title.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rotateInfo.title);
        }
        if (!(rotateInfo.subTitle == null || rotateInfo.subTitle.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rotateInfo.subTitle);
        }
        // The four nested records go to putModel whatever their state, and how a null model is
        // handled rests with JsonUtils.
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rotateInfo.downloadTexts);
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rotateInfo.x);
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rotateInfo.y);
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rotateInfo.z);
        return jSONObject;
    }
}
