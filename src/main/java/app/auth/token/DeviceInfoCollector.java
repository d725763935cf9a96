package app.auth.token;

/** A payment SDK message as AuthTask builds and reads it: its device part and its payload (both JSON text). */
public final class DeviceInfoCollector {

    public final String deviceInfo;
    public final String payload;

    public DeviceInfoCollector(String deviceInfo, String payload) {
        this.deviceInfo = deviceInfo;
        this.payload = payload;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public String getPayload() {
        return payload;
    }
}
