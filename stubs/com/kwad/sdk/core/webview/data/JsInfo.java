package com.kwad.sdk.core.webview.data;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class JsInfo extends com.kwad.sdk.core.response.json.JsonParseable {

    public static class Info extends com.kwad.sdk.core.response.json.JsonParseable {
        public String sdkVersion;
        public int sdkVersionCode;
        public String componentVersion;
        public String apiVersion;
        public int apiVersionCode;
        public int sdkType;
        public String appVersion;
        public String appName;
        public String appId;
        public String globalId;
        public String deviceId;
        public String deviceToken;
        public String networkType;
        public String manufacturer;
        public String model;
        public String brand;
        public int osType;
        public String systemVersion;
        public int osApiLevel;
        public String language;
        public String locale;
        public String channel;
        public boolean isDynamic;
        public int screenWidth;
        public int screenHeight;
        public String imei;
        public String oaid;
        public String androidId;
        public String macAddress;
        public int statusBarHeight;
        public int titleBarHeight;
        public String sessionId;
    }
}
