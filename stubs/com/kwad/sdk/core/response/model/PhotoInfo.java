/*
 * Holds one photo item as two sections, base details and video details, each created with the
 * item.
 */
package com.kwad.sdk.core.response.model;

// Stands in for the ad SDK's response model of the same name: it holds the fields its JSON
// parser (com.kwad.sdk.core.json.parser) reads and writes; parseJson/toJson go through that parser.
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class PhotoInfo extends com.kwad.sdk.core.response.json.JsonParseable {
    public String mOriginJString;
    public com.kwad.sdk.core.response.model.PhotoInfo.BaseInfo baseInfo = new com.kwad.sdk.core.response.model.PhotoInfo.BaseInfo();
    public com.kwad.sdk.core.response.model.PhotoInfo.VideoInfo videoInfo = new com.kwad.sdk.core.response.model.PhotoInfo.VideoInfo();

    public static class BaseInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public long photoId;
        public String sdkExtraData;
        public String title;
        public String shareUrl;
        public int waterMarkPosition;
        public String recoExt;
        public long likeCount;
        public long commentCount;
        public long viewCount;
        public long createTime;
        public String videoDesc;
        public long playTimes;
        public long videoUrlCacheTime;
        public int contentSourceType;
    }

    public static class VideoInfo extends com.kwad.sdk.core.response.json.JsonParseable {
        public String videoUrl;
        public String manifest;
        public String firstFrame;
        public long duration;
        public int size;
        public int width;
        public int height;
        public double leftRatio;
        public double topRatio;
        public double widthRatio;
        public double heightRatio;
    }
}
