/*
 * Extends the base log report so that an error array passed to setErrorArray is kept in its own
 * stackArray field. toJson appends that array and an optional extra JSON object to the object the
 * base class builds.
 */
package com.cmic.gen.sdk.info;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * 拓展日志报告实体类
 */

public class ExtendedLogReport extends LogReport {

    public JSONObject extraInfo = null;
    public JSONArray stackArray;
    public static ArrayList<Throwable> throwableHistory = new ArrayList<>();

    // Keeps the array here instead of in the base class field.
    @Override
    public void setErrorArray(JSONArray stackArray) {
        this.stackArray = stackArray;
    }

    public void setExtraInfo(JSONObject extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public JSONObject toJson() {
        // Starts from the base object, so every base entry is kept and two more are added. Because
        // setErrorArray is overridden, the base errorArray stays unset and adds no entry.
        JSONObject object = super.toJson();
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraInfo);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stackArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
