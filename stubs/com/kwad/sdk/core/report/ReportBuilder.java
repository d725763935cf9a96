// Stands in for the ad SDK's report builder: the event id and source of a report.
package com.kwad.sdk.core.report;

public final class ReportBuilder {
    private int eventId;
    public int source;

    public ReportBuilder setEventId(int eventId) {
        this.eventId = eventId;
        return this;
    }

    public ReportBuilder setSource(int source) {
        this.source = source;
        return this;
    }

    public int getEventId() {
        return eventId;
    }
}
