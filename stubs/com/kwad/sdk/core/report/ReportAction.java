// Stands in for the ad SDK's report action: the play event data a report carries (its kind and
// the video's total and played seconds).
package com.kwad.sdk.core.report;

public final class ReportAction {
    public static final class ReportEventData {
        public int eventType;
        public int totalDurationSec;
        public int playedDurationSec;
    }
}
