package com.kwad.sdk.core.request.model;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class StatusInfo extends com.kwad.sdk.core.response.json.JsonParseable {
    public int status;
    public int type;
    public com.kwad.sdk.core.request.model.StatusInfo.SplashAdInfo splashAdInfo = new com.kwad.sdk.core.request.model.StatusInfo.SplashAdInfo();
    public com.kwad.sdk.core.request.model.StatusInfo.NativeAdRequestInfo nativeAdRequestInfo = new com.kwad.sdk.core.request.model.StatusInfo.NativeAdRequestInfo();
    public List<com.kwad.sdk.core.request.model.AdRequestInfo> adRequestInfos = new java.util.ArrayList<>();

    public static class NativeAdRequestInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public com.kwad.sdk.core.request.model.StatusInfo.NativeAdStyleControl nativeAdStyleControl = new com.kwad.sdk.core.request.model.StatusInfo.NativeAdStyleControl();
    }

    public static class NativeAdStyleControl extends com.kwad.sdk.core.response.json.JsonParseable {
        public boolean enableShake;
    }

    public static class SplashAdInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public int dailyShowCount;
        public com.kwad.sdk.core.request.model.StatusInfo.SplashStyleControl splashStyleControl = new com.kwad.sdk.core.request.model.StatusInfo.SplashStyleControl();
    }

    public static class SplashStyleControl extends com.kwad.sdk.core.response.json.JsonParseable {
        public boolean disableShake;
        public boolean disableRotate;
        public boolean disableSlide;
    }
}
