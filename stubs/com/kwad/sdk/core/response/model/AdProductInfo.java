package com.kwad.sdk.core.response.model;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdProductInfo extends com.kwad.sdk.core.response.json.JsonParseable {
    public String icon;
    public String name;
    public String price;
    public String originPrice;
    public List<com.kwad.sdk.core.response.model.CouponInfo> couponList = new java.util.ArrayList<>();
    public String volume;
    public String rating;
    public com.kwad.sdk.core.response.model.AdProductInfo.SpikeInfo seckillInfo = new com.kwad.sdk.core.response.model.AdProductInfo.SpikeInfo();

    public static class SpikeInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public long endTime;
        public int soldStock;
        public int originalStock;
    }
}
