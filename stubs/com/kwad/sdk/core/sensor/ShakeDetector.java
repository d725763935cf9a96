package com.kwad.sdk.core.sensor;

import android.content.Context;

import com.kwad.sdk.core.monitor.ThresholdListener;
import com.kwad.sdk.core.monitor.ThresholdMonitor;

// Stands in for the ad SDK's shake detector: the accelerometer monitor (ThresholdMonitor) with
// the sensitivity as its threshold (movement beyond gravity, in g); it tells its listener of a
// shake once until reset().
public class ShakeDetector {

    private final ThresholdMonitor monitor;
    private ShakeListener listener;

    public ShakeDetector(float sensitivity) {
        monitor = new ThresholdMonitor(sensitivity);
        monitor.setListener(new ThresholdListener() {
            @Override
            public void onTriggered(double value) {
                if (listener != null) {
                    listener.onShake(value);
                }
            }

            @Override
            public void onEnd() {
            }
        });
    }

    public void setShakeListener(ShakeListener listener) {
        this.listener = listener;
    }

    public void updateSensitivity(float sensitivity) {
        monitor.setThreshold(sensitivity);
    }

    public void register(Context context) {
        monitor.start(context);
    }

    public void unregister(Context context) {
        monitor.stop();
    }

    public void reset() {
        monitor.reset();
    }
}
