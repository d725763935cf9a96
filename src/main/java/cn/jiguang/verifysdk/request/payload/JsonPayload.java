/*
 * Report whose body is a JSON object holding the single string set through setValue. It is
 * reported under a fixed name whenever asked.
 */
package cn.jiguang.verifysdk.request.payload;

import android.content.Context;

import cn.jiguang.verifysdk.report.BaseReport;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class JsonPayload extends BaseReport {

    public String value;

    /**
     * The id is handed unchanged to BaseReport.
     */
    public JsonPayload(long id) {
        super(id);
    }

    @Override
    public boolean shouldReport(Context context) {
        // Ignores the context, so this report is always eligible.
        return true;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String getReportName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // If value is null, JSONObject.put removes the key, so the resulting object is empty.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

}
