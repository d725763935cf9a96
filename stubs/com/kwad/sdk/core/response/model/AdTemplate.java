/*
 * Holds one ad template as public fields. The ad list starts empty, and the scene, player status,
 * page info and status info each start as a fresh object.
 */
package com.kwad.sdk.core.response.model;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdTemplate extends com.kwad.sdk.core.response.json.JsonParseable {
    public String mOriginJString;
    public long posId;
    public int adStyle;
    public int type;
    public int contentType;
    public List<com.kwad.sdk.core.response.model.AdInfo> adInfoList = new java.util.ArrayList<>();
    public String impAdExtra;
    public long llsid;
    public boolean mIsFromContent;
    public String extra;
    public String mUniqueId;
    public long mBidEcpm;
    public com.kwad.sdk.internal.api.SceneImpl mAdScene = new com.kwad.sdk.internal.api.SceneImpl();
    public int realShowType;
    public int mInitVoiceStatus;
    public int mMediaPlayerType;
    public com.kwad.sdk.core.response.model.VideoPlayerStatus mVideoPlayerStatus = new com.kwad.sdk.core.response.model.VideoPlayerStatus();
    public long mOutClickTimeParam;
    public long mVisibleTimeParam;
    public int mIsLeftSlipStatus;
    public int mPhotoResponseType;
    public com.kwad.sdk.core.response.model.PageInfo mPageInfo = new com.kwad.sdk.core.response.model.PageInfo();
    public boolean mIsForceJumpLandingPage;
    public boolean mIsAudioEnable;
    public boolean mRewardVerifyCalled;
    public boolean isWebViewDownload;
    public boolean watched;
    public boolean converted;
    public boolean fromCache;
    public long loadDataTime;
    public long showStartTime;
    public boolean notNetworkRequest;
    public long downloadDuration;
    public long adLoadTotalTime;
    public long adShowStartTimeStamp;
    public com.kwad.sdk.core.response.model.AdStatusInfo mAdStatusInfo = new com.kwad.sdk.core.response.model.AdStatusInfo();
}
