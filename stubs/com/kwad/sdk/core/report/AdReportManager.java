package com.kwad.sdk.core.report;

import com.kwad.sdk.core.log.ExceptionLogger;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONObject;

// Stands in for the ad SDK's event reporter. Reports go to the ad network, which is not here:
// each event is written to the log.
public final class AdReportManager {

    public static void reportEvent(AdTemplate adTemplate, int itemType, JSONObject extra) {
        ExceptionLogger.d("AdReportManager", "event " + itemType
                + (adTemplate != null ? " posId=" + adTemplate.posId : "") + (extra != null ? " " + extra : ""));
    }

    public static void reportAction(AdTemplate adTemplate, int itemType) {
        reportEvent(adTemplate, itemType, null);
    }

    public static void reportEventWithData(AdTemplate adTemplate, int itemType, ReportAction.ReportEventData data, JSONObject extra) {
        ExceptionLogger.d("AdReportManager", "event " + itemType + (data != null ? " type=" + data.eventType
                + " total=" + data.totalDurationSec + "s played=" + data.playedDurationSec + "s" : ""));
        reportEvent(adTemplate, itemType, extra);
    }

    public static void reportPause(AdTemplate adTemplate, JSONObject extra) {
        ExceptionLogger.d("AdReportManager", "video paused" + (extra != null ? " " + extra : ""));
    }

    public static void reportResume(AdTemplate adTemplate, JSONObject extra) {
        ExceptionLogger.d("AdReportManager", "video resumed" + (extra != null ? " " + extra : ""));
    }

    public static void reportPlayEnd(AdTemplate adTemplate, JSONObject extra) {
        ExceptionLogger.d("AdReportManager", "video play ended" + (extra != null ? " " + extra : ""));
    }

    // deeplink: 1 when the ad's deep link was opened, 0 when its store link was; source: where from.
    public static void reportDownload(AdTemplate adTemplate, int deeplink, int source) {
        ExceptionLogger.d("AdReportManager", "jump deeplink=" + deeplink + " source=" + source);
    }
}
