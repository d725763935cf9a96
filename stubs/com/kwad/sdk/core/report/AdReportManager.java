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
}
