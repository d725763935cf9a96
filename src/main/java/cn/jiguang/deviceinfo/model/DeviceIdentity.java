/*
 * Holds one device's serial number, imsi and oaid as public mutable fields, which DeviceIdResolver
 * edits in place. toJson writes each field only when ActionRules allows its action code (1024
 * serial, 1023 oaid, 1025 imsi), writing null fields as "".
 */
package cn.jiguang.deviceinfo.model;

import android.text.TextUtils;

import org.json.JSONObject;

import cn.jiguang.control.ActionRules;

import app.main.module.codec.StringDecoder;

public class DeviceIdentity {
    public String serialNumber;
    public String imsi;
    public String oaid;

    /**
     * Any throwable makes it return null, so callers must handle null as well as an empty object
     * when no field is allowed.
     */
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            if (ActionRules.getInstance().checkAllowed(1024)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(this.serialNumber) ? "" : this.serialNumber);
            }
            if (ActionRules.getInstance().checkAllowed(1023)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(this.oaid) ? "" : this.oaid);
            }
            if (ActionRules.getInstance().checkAllowed(1025)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(this.imsi) ? "" : this.imsi);
            }
            return json;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * oaid is ignored: an entry with only an oaid counts as empty and is dropped by getEntryList.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(this.serialNumber) && TextUtils.isEmpty(this.imsi);
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.serialNumber + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.imsi + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.oaid + '\'' + '}';
    }
}
