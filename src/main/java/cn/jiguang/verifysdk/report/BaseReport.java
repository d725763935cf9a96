/*
 * Base for reports that decide for themselves whether to be sent and then pass a JSON payload to
 * JCoreInterface. reportIfNeeded asks the subclass's shouldReport and, if it returns true, calls
 * doReport. doReport builds the JSON with buildJson, which is the subclass toJson plus the
 * creation timestamp, then lets JCoreInterface fill common fields, records the result with
 * TestReporter and sends it. Any failure while sending is caught and logged, so callers never see
 * an exception.
 */
package cn.jiguang.verifysdk.report;

import android.content.Context;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.verifysdk.device.Logger2;
import cn.jiguang.verifysdk.test.TestReporter;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public abstract class BaseReport {
    public long timestamp;

    public BaseReport(long timestamp) {
        this.timestamp = timestamp;
    }

    public abstract String getReportName();

    public abstract JSONObject toJson();

    // 判断是否可上报
    public abstract boolean shouldReport(Context context);

    // 按需上报
    public void reportIfNeeded(Context context) {
        // When shouldReport returns false, the report is dropped and only a warning is logged.
        if (shouldReport(context)) {
            doReport(context);
        } else {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getReportName());
        }
    }

    // 真正上报
    public void doReport(Context context) {
        try {
            String name = getReportName();
            JSONObject json = buildJson();
            // The returned object replaces json, so the recorder and report() see whatever
            // fillBaseReport produced.
            json = JCoreInterface.fillBaseReport(json, name);

            TestReporter.record(10001, StringDecoder.decode(new byte[]{}, new byte[]{}), name, json);
            JCoreInterface.report(context, json, true);

            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + json.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.hashCode());
        } catch (Throwable e) {
            Logger2.info2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * PairReport overrides this and leaves out the timestamp field. A null from toJson is returned
     * unchanged.
     */
    public JSONObject buildJson() {
        JSONObject json = toJson();
        try {
            if (json != null) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.timestamp);
            }
        } catch (JSONException ignored) {
        }
        return json;
    }
}
