package com.kwad.sdk.core.threads;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class ThreadPoolConfig extends com.kwad.sdk.core.response.json.JsonParseable {
    public String poolName;
    public int corePoolSize;
    public int maxPoolSize;
    public int activeCount;
    public int queueSize;
    public long completedTaskCount;
    public long taskCount;
    public long interval;
    public int largestPoolSize;
    public long keepAliveTime;
    public int poolSize;
}
