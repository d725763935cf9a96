/*
 * Base for all stats. It adds device id, app key, codes, network type and two millisecond marks to
 * Report. getPayload takes the subclass object from toJsonFields, then adds device id, app key,
 * code, duration, network type and result code. Marks never set stay 0, and each mark call
 * overwrites the earlier one.
 */
package cn.jiguang.stat;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jiguang.report2.Logger2;
import cn.jiguang.report4.Report;
import cn.jiguang.util3.ContextProps;

import app.main.module.codec.StringDecoder;

public abstract class TimedStat extends Report {
    public int code;
    public long duration;
    public int netType;
    public int resultCode;
    public long endTime;
    public long startTime;
    public String deviceId;
    public String appKey;

    /**
     * deviceId is overwritten twice. It first takes ContextProps.getSecondaryString, then takes
     * getStringProperty's value whenever that value is non-empty, so the second source wins.
     * appKey keeps its initial decoded value.
     */
    public TimedStat(Context context, String tag) {
        super(tag);
        deviceId = StringDecoder.decode(new byte[0], new byte[0]);
        appKey = StringDecoder.decode(new byte[0], new byte[0]);
        deviceId = ContextProps.getSecondaryString(context);
        String deviceString = ContextProps.getStringProperty(context);
        if (!TextUtils.isEmpty(deviceString)) {
            deviceId = deviceString;
        }

    }

    @Override
    public JSONObject getPayload() {
        try {
            // Duration is recomputed on every call as startTime minus endTime from the current
            // marks; with neither mark set it is 0.
            this.duration = (this.startTime - this.endTime);
            // A JSONException from the subclass fields or from any put is logged and yields null,
            // which makes Report.toJson return null as well.
            JSONObject object = toJsonFields();
            object.put(StringDecoder.decode(new byte[0], new byte[0]), this.deviceId);
            object.put(StringDecoder.decode(new byte[0], new byte[0]), this.appKey);
            object.put(StringDecoder.decode(new byte[0], new byte[0]), this.code);
            object.put(StringDecoder.decode(new byte[0], new byte[0]), this.duration);
            object.put(StringDecoder.decode(new byte[0], new byte[0]), this.netType);
            object.put(StringDecoder.decode(new byte[0], new byte[0]), this.resultCode);
            object.put(StringDecoder.decode(new byte[0], new byte[0]), this.resultCode);
            return object;
        } catch (JSONException e) {
            Logger2.warn(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + e.getMessage());
            return null;
        }
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    public abstract JSONObject toJsonFields()
            throws JSONException;

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Uses wall-clock milliseconds; a later call replaces the previous end mark.
     */
    public void markEnd() {
        this.endTime = System.currentTimeMillis();
    }

    /**
     * Uses wall-clock milliseconds; a later call replaces the previous start mark.
     */
    public void markStart() {
        this.startTime = System.currentTimeMillis();
    }

}
