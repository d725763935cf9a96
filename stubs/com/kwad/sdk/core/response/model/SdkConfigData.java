package com.kwad.sdk.core.response.model;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class SdkConfigData extends com.kwad.sdk.core.response.json.JsonParseable {

    public static class CouponActiveConfig extends com.kwad.sdk.core.response.json.JsonParseable {
        public int popUpShowTimeSeconds;
        public String title;
        public String secondTitle;
        public String bottomTitle;
        public int videoThreshold;
        public int videoSeconds;
        public com.kwad.sdk.core.response.model.TemplateConfig couponOpenConfig = new com.kwad.sdk.core.response.model.TemplateConfig();
        public com.kwad.sdk.core.response.model.TemplateConfig couponInfoConfig = new com.kwad.sdk.core.response.model.TemplateConfig();
        public com.kwad.sdk.contentalliance.coupon.model.ActivityInfo activityInfo = new com.kwad.sdk.contentalliance.coupon.model.ActivityInfo();
    }

    public static class TemplateConfigMap extends com.kwad.sdk.core.response.json.JsonParseable {
        public com.kwad.sdk.core.response.model.TemplateConfig couponOpenConfig = new com.kwad.sdk.core.response.model.TemplateConfig();
        public com.kwad.sdk.core.response.model.TemplateConfig couponInfoConfig = new com.kwad.sdk.core.response.model.TemplateConfig();
    }
}
