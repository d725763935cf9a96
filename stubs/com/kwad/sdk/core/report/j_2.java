package com.kwad.sdk.core.report;

// Stands in for the ad SDK's click report under its short name: what was clicked (the action
// type) and how long the ad's video had played (ae). The report server is the ad network's, so
// nothing is sent.
public class j_2 {

    public final int actionType;
    public long playDuration = -1L;

    public j_2(int actionType) {
        this.actionType = actionType;
    }

    public j_2 ae(long playDuration) {
        this.playDuration = playDuration;
        return this;
    }
}
