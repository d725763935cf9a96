package com.kwad.components.core.webview.jshandler;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class AppInfoHandler extends com.kwad.sdk.core.response.json.JsonParseable {

    public static class AppInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public int type;
        public String appName;
        public String packageName;
        public String version;
        public int versionCode;
        public int appSize;
        public String appDescription;
        public String url;
        public String permissionUrl;
        public String icon;
        public String qq;
        public String appId;
        public String developerName;
        public boolean showPermission;
        public boolean showPrivacy;
        public boolean showVersion;
        public String osVersion;
        public int osType;
        public String brand;
        public int screenWidth;
        public int screenHeight;
        public String appVersion;
        public String language;
        public String locale;
        public String model;
        public String manufacturer;
        public int networkType;
        public String deviceId;
        public int sdkVersionCode;
        public String ipAddress;
        public String mac;
        public int statusBarHeight;
        public int density;
        public int dpi;
        public int screenOrientation;
    }
}
