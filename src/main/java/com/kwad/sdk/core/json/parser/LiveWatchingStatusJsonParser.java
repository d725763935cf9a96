/*
 * Converts a live-watching status model to and from a JSONObject with seven fields: a status code,
 * two durations, two counts and a display string for each count. All keys are produced at run time
 * by StringDecoder. fillFromJson reads every field with the opt getters, so absent keys become 0
 * or an empty string. toJson writes only the fields that are non-zero or non-empty. The
 * JsonConverter overrides cast the generic model and delegate to the static methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class LiveWatchingStatusJsonParser
        implements JsonConverter {
    public static void fillFromJson(com.kwad.components.core.webview.jshandler.LiveWatchingStatusHandler.LiveWatchingStatus liveStatus, JSONObject json) {
        // A null object returns at once and keeps whatever values the model already had.
        if (json == null) {
            return;
        }
        liveStatus.status = json.optInt(StringDecoder
                .decode(new byte[]{}, new byte[]{}));
        liveStatus.totalWatchingDuration = json.optLong(StringDecoder
                .decode(new byte[]{}, new byte[]{}));
        liveStatus.watchingUserCount = json.optInt(StringDecoder
                .decode(new byte[]{}, new byte[]{}));
        // The display string is read separately from watchingUserCount, and the code does not
        // check the two against each other.
        liveStatus.displayWatchingUserCount = json.optString(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (liveStatus.displayWatchingUserCount == JSONObject.NULL) {
            liveStatus.displayWatchingUserCount = "";
        }
        liveStatus.liveDuration = json.optLong(StringDecoder
                .decode(new byte[]{}, new byte[]{}));
        liveStatus.likeUserCount = json.optInt(StringDecoder
                .decode(new byte[]{}, new byte[]{}));
        liveStatus.displayLikeUserCount = json.optString(StringDecoder
                .decode(new byte[]{}, new byte[]{}));
        if (liveStatus.displayLikeUserCount == JSONObject.NULL) {
            liveStatus.displayLikeUserCount = "";
        }
    }

    public static JSONObject toJson(com.kwad.components.core.webview.jshandler.LiveWatchingStatusHandler.LiveWatchingStatus liveStatus, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Each numeric field is written only when it is non-zero. For example, a status of 0 is
        // omitted, and parsing that output gives status 0 again through optInt's default.
        int status = liveStatus.status;
        if (status != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), status);
        }
        long totalWatchingDuration = liveStatus.totalWatchingDuration;
        if (totalWatchingDuration != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), totalWatchingDuration);
        }
        int watchingUserCount = liveStatus.watchingUserCount;
        if (watchingUserCount != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), watchingUserCount);
        }
        // Strings are written only when they are non-null and non-empty. A null display count is
        // therefore omitted and reads back as the empty string rather than null.
        String str = liveStatus.displayWatchingUserCount;
        if (str != null && !str.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), liveStatus.displayWatchingUserCount);
        }
        long liveDuration = liveStatus.liveDuration;
        if (liveDuration != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), liveDuration);
        }
        int likeUserCount = liveStatus.likeUserCount;
        if (likeUserCount != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), likeUserCount);
        }
        String str2 = liveStatus.displayLikeUserCount;
        if (str2 != null && !str2.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), liveStatus.displayLikeUserCount);
        }
        return json;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel model, JSONObject json) {
        // The cast throws ClassCastException for any model that is not a LiveWatchingStatus.
        fillFromJson((com.kwad.components.core.webview.jshandler.LiveWatchingStatusHandler.LiveWatchingStatus) model, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((com.kwad.components.core.webview.jshandler.LiveWatchingStatusHandler.LiveWatchingStatus) model, json);
    }
}
