package com.kwad.sdk.core.report;

// Stands in for the ad SDK's shake report: how hard the device was shaken.
public class ShakeReportData {

    public double shakeSpeed;

    public void setShakeSpeed(double speed) {
        shakeSpeed = speed;
    }
}
