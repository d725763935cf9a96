// Stand-in for the JCore SDK's device-id record (not in the project): the parts a device id was
// made from, saved as JSON in the app's private preferences.
package cn.jiguang.cache7;

import android.content.Context;

import org.json.JSONObject;

public class ConfigCache {
    private static final String PREFS = "cn.jiguang.cache7.ConfigCache";
    private String platform;
    private String packageName;
    private String payload;
    private long timestamp;
    private String token;

    public ConfigCache setPlatform(String v) { platform = v; return this; }
    public ConfigCache setPackageName(String v) { packageName = v; return this; }
    public ConfigCache setPayload(String v) { payload = v; return this; }
    public ConfigCache setTimestamp(long v) { timestamp = v; return this; }
    public ConfigCache setToken(String v) { token = v; return this; }

    public String getToken() { return token; }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("platform", platform).put("packageName", packageName).put("payload", payload)
                    .put("timestamp", timestamp).put("token", token);
        } catch (Exception ignored) {
        }
        return json;
    }

    public void save(Context context) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("record", toJson().toString()).apply();
    }

    public static ConfigCache load(Context context) {
        String text = context == null ? null
                : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("record", null);
        if (text == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            return new ConfigCache().setPlatform(json.optString("platform")).setPackageName(json.optString("packageName"))
                    .setPayload(json.optString("payload")).setTimestamp(json.optLong("timestamp")).setToken(json.optString("token"));
        } catch (Exception e) {
            return null;
        }
    }
}
