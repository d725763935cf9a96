package com.kwad.sdk.core.report;

import android.content.Context;

// Stands in for the ad SDK's report record: what was reported (its name, action and type) and
// when. The report server is the ad network's, so nothing is sent.
public class BaseReport {

    public final Context context;
    public final String name;
    public final int actionType;
    public final String reportType;
    public final long timestamp;

    public BaseReport(Context context, String name, int actionType, String reportType) {
        this.context = context;
        this.name = name;
        this.actionType = actionType;
        this.reportType = reportType;
        this.timestamp = System.currentTimeMillis();
    }
}
