// Stands in for the ad SDK's helper that reports where a reward ad sent the user (the app, a deep
// link or the store): the report goes to the event reporter stand-in.
package com.kwad.components.ad.reward.locator;

import com.kwad.sdk.core.log.ExceptionLogger;
import com.kwad.sdk.core.report.AdReportManager;
import com.kwad.sdk.core.report.ReportBuilder;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONObject;

public final class LocatorHelper {
    public static void locate(AdTemplate adTemplate, String target, String detail, ReportBuilder report, JSONObject extra) {
        ExceptionLogger.d("LocatorHelper", "locate " + target + " " + detail);
        AdReportManager.reportEvent(adTemplate, report == null ? 0 : report.getEventId(), extra);
    }
}
