package app.sdk.core.internal.config;

import org.json.JSONObject;

/**
 * The payment SDK's settings as its server last sent them (a JSON object); none until one came,
 * and none comes: the SDK's server is not reached.
 */
public final class ConfigStore {

    private static final ConfigStore INSTANCE = new ConfigStore();

    public volatile JSONObject json;

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public JSONObject getJsonObject() {
        return json;
    }
}
