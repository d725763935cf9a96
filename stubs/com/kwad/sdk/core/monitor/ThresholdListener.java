package com.kwad.sdk.core.monitor;

// Stands in for the ad SDK's threshold listener: told the value that crossed the threshold, and
// when the monitor stops.
public interface ThresholdListener {

    void onTriggered(double value);

    void onEnd();
}
