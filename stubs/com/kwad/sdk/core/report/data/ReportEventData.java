package com.kwad.sdk.core.report.data;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class ReportEventData extends com.kwad.sdk.core.response.json.JsonParseable {
    public int reportType;
    public int status;
    public int errorCode;
    public int sceneType;
    public int subSceneType;
    public String errorMessage;
    public long timestamp;
    public int retryCount;
    public long costTime;
    public int adnType;
    public String adnName;
    public int loadType;
    public int requestType;
    public String requestId;
    public int resultCode;
    public String resultMessage;
    public int itemCount;
    public int downloadSource;
    public int downloadStatus;
    public String downloadInfo;
    public String packageName;
    public int installStatus;
    public int position;
    public String tag;
    public String extraMessage;
    public int playStatus;
    public int playType;
    public long playDuration;
    public long duration;
    public long totalDuration;
    public int viewCount;
    public int clickCount;
    public int actionType;
    public int actionStatus;
    public com.kwad.sdk.core.report.data.ReportExtraInfo extraInfo = new com.kwad.sdk.core.report.data.ReportExtraInfo();
    public int pageType;
    public long posId;
    public int renderType;
    public int renderStatus;
    public int cacheType;
    public double ratio;
    public String sourceName;
    public int taskType;
    public int taskStatus;
    public int adxResult;
    public int bidType;
    public int bidStatus;
    public int checkType;
    public int checkStatus;
    public String extraData;
}
