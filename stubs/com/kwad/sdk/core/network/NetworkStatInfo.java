package com.kwad.sdk.core.network;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class NetworkStatInfo extends com.kwad.sdk.core.response.json.JsonParseable {
    public long startTimestamp;
    public long endTimestamp;
    public long totalCost;
    public int retryCount;
    public long dnsStartTime;
    public long dnsCost;
    public long connectStartTime;
    public long connectCost;
    public long requestStartTime;
    public long requestCost;
    public long responseStartTime;
    public long responseCost;
    public long waitingCost;
    public long parseCost;
    public long sentBytes;
    public long receivedBytes;
    public long bodySize;
    public int networkType;
    public String requestId;
    public int protocolType;
    public int result;
    public long responseSize;
    public String errorDetail;
    public int cacheHit;
    public int proxyUsed;
    public int connectionReused;
    public int sampleRate;
}
