/*
 * Report of two ints that is sent only when the pair differs from a saved text form. shouldReport
 * compares joinPair() with PrefsStore.getLastInfo. After sending, doReport stores joinPair()
 * through saveUserId. buildJson is overridden, so the payload carries no timestamp field.
 */
package cn.jiguang.verifysdk.report;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.verifysdk.config.PrefsStore;
import cn.jiguang.verifysdk.device.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class PairReport extends BaseReport {

    public int first;
    public int second;


    public PairReport(long timestamp, int a, int b) {
        super(timestamp);
        this.first = a;
        this.second = b;
    }

    /**
     * The leading "" forces string concatenation, so first and second are joined around the
     * decoded separator instead of being added as ints.
     */
    private String joinPair() {
        return "" + this.first + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.second;
    }

    @Override
    public String getReportName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean shouldReport(Context context) {
        String lastInfo = PrefsStore.getInstance().getLastInfo(context);
        // A pair of 0 and 0 is not reported while no earlier value is stored.
        if (TextUtils.isEmpty(lastInfo) && this.first == 0 && this.second == 0) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // If the stored text equals this pair's text, for example a stored pair of 3 and 5 against
        // a new pair (3, 5), the report counts as a repeat and is suppressed.
        if (joinPair().equals(lastInfo)) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        return true;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            JSONArray pairArray = new JSONArray();
            pairArray.put(this.first);
            pairArray.put(this.second);
            JSONObject inner = new JSONObject();
            // The payload nests the values as a two-element array [first, second] inside an inner
            // object.
            inner.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pairArray);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), inner);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void doReport(Context context) {
        super.doReport(context);
        // This save runs even when sending failed, because super.doReport catches every Throwable.
        PrefsStore.getInstance().saveUserId(context, joinPair());
    }

    @Override
    public JSONObject buildJson() {
        // Returns plain toJson output, without the timestamp that BaseReport.buildJson would add.
        return toJson();
    }
}
