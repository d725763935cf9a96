package app.net.client.util.session;

import app.main.module.codec.StringDecoder;

/** A payment SDK request's session: the app id it goes under, when it was made and the SDK's version (hidden). */
public final class Config {

    public final String appId;
    public final long timestamp;

    public Config(String appId, long timestamp) {
        this.appId = appId;
        this.timestamp = timestamp;
    }

    public static Config parseConfig(String appId) {
        return new Config(appId, System.currentTimeMillis());
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getVersion() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
