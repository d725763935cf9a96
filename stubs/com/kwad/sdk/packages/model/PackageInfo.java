package com.kwad.sdk.packages.model;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class PackageInfo extends com.kwad.sdk.core.response.json.JsonParseable {
    public String name;
    public String iconUrl;
    public String appName;
    public String packageUrl;
    public String version;
    public String md5;
    public int loadType;
    public int packageType;
    public boolean autoInstall;
}
