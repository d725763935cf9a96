/*
 * Holds device and session details and renders them as one line of text. The line starts with the
 * current time in a decoded pattern, followed by platform, model, manufacturer and app version,
 * then device id, OS version and session id, each preceded by its own decoded label. The fields
 * are public and mutable, so toString shows their values at the moment it is called.
 */
package app.report.crash.upload.support;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.main.module.codec.StringDecoder;
import app.store.text.TextUtils2;

public final class DeviceInfo {
    public String appVersion;
    public String deviceId;
    public String manufacturer;
    public String model;
    public String osVersion;
    public String platform;
    public String sessionId;

    public DeviceInfo(String platform, String model, String manufacturer, String appVersion, String deviceId, String osVersion, String sessionId) {
        this.platform = platform;
        this.model = model;
        this.manufacturer = manufacturer;
        this.appVersion = appVersion;
        this.deviceId = deviceId;
        this.osVersion = osVersion;
        this.sessionId = sessionId;
    }

    // Long identifiers are cut to their first 20 characters
    @Override
    public final String toString() {
        // A new SimpleDateFormat is made on each call because that class is not thread-safe, so
        // concurrent calls never share one.
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringBuffer buffer = new StringBuffer(formatter.format(Calendar.getInstance().getTime())).append(new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.platform).toString()).append(new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.model).toString()).append(new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.manufacturer).toString()).append(new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{})).append(this.appVersion).toString());
        // A 25-character id becomes its first 20 characters, and a 20-character one passes through
        // whole. An empty one skips the length check and is appended unchanged.
        StringBuffer stringBuffer = buffer.append(new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{})).append((!TextUtils2.isEmpty(this.deviceId) && this.deviceId.length() >= 20) ? this.deviceId.substring(0, 20) : this.deviceId).toString());
        // The OS version and the session id below follow the same 20-character rule as the device
        // id.
        StringBuffer stringBuffer2 = stringBuffer.append(new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{})).append((!TextUtils2.isEmpty(this.osVersion) && this.osVersion.length() >= 20) ? this.osVersion.substring(0, 20) : this.osVersion).toString());
        StringBuffer stringBuffer3 = stringBuffer2.append(new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{})).append((!TextUtils2.isEmpty(this.sessionId) && this.sessionId.length() >= 20) ? this.sessionId.substring(0, 20) : this.sessionId).toString());
        return stringBuffer3.toString();
    }
}
