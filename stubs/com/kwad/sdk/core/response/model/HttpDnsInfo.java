package com.kwad.sdk.core.response.model;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class HttpDnsInfo extends com.kwad.sdk.core.response.json.JsonParseable {
    public List<com.kwad.sdk.core.response.model.HttpDnsInfo.IpInfo> recommendList = new java.util.ArrayList<>();
    public List<com.kwad.sdk.core.response.model.HttpDnsInfo.IpInfo> backUpList = new java.util.ArrayList<>();
    public List<com.kwad.sdk.core.response.model.HttpDnsInfo.IpInfo> otherList = new java.util.ArrayList<>();

    public static class IpInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public String ip;
        public int weight;
    }
}
