package com.kwad.sdk.core.sensor;

// Stands in for the ad SDK's shake listener: told how hard the device was shaken.
public interface ShakeListener {
    void onShake(double speed);
}
