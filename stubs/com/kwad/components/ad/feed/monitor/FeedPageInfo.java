package com.kwad.components.ad.feed.monitor;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class FeedPageInfo extends com.kwad.sdk.core.response.json.JsonParseable {
    public int status;
    public int loadStatus;
    public int adNum;
    public int type;
    public long loadDataDuration;
    public long resourceLoadDuration;
    public int materialType;
    public String materialUrl;
    public long renderDuration;
    public int renderType;
    public int expectedRenderType;
    public long convertDuration;
    public int errorCode;
    public String errorMsg;
    public String extMsg;
    public String abParams;
}
