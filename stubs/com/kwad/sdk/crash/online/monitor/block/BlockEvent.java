package com.kwad.sdk.crash.online.monitor.block;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class BlockEvent extends com.kwad.sdk.core.response.json.JsonParseable {
    public long blockDuration;
    public long blockTimeThreshold;
    public long blockLoopInterval;
    public long calcBlockOverhead;
    public String currentActivity;
    public String processName;
    public List<com.kwad.sdk.crash.online.monitor.block.BlockEvent.StackTraceItem> stackTraceSample = new java.util.ArrayList<>();

    public static class StackTraceItem extends com.kwad.sdk.core.response.json.JsonParseable {
        public long startTime;
        public int repeatCount;
        public boolean flagged;
        public String stackTrace;
        public long endTime;
    }
}
