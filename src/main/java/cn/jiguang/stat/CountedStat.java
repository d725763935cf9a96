/*
 * Adds count, label, value and an enabled flag to TimedStat. It implements toJsonFields so these
 * four keys form the base object that TimedStat.getPayload extends with its shared fields.
 * Subclasses differ only in which of these setters they call and in which order they mark time.
 */
package cn.jiguang.stat;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jiguang.report3.EventReporter;

import app.main.module.codec.StringDecoder;

public class CountedStat
        extends TimedStat {
    public int count;
    public int enabled;
    public String label;
    public String value;

    public CountedStat(Context context, String tag) {
        super(context, tag);
        // Both start as empty strings, so their keys hold a string even when setValue or setLabel
        // is never called.
        this.value = "";
        this.label = "";
        // Read once at construction as the inverse of EventReporter.enabled. It is 1 when that
        // flag is false and 0 when it is true; later changes to the flag do not alter this object.
        this.enabled = !EventReporter.enabled ? 1 : 0;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Builds a new object holding only the four counted fields; the caller adds the timing and
     * device keys.
     */
    @Override
    public JSONObject toJsonFields()
            throws JSONException {
        JSONObject object = new JSONObject();
        object.put(StringDecoder.decode(new byte[0], new byte[0]), this.enabled);
        object.put(StringDecoder.decode(new byte[0], new byte[0]), this.label);
        object.put(StringDecoder.decode(new byte[0], new byte[0]), this.value);
        object.put(StringDecoder.decode(new byte[0], new byte[0]), this.count);
        return object;
    }
}
