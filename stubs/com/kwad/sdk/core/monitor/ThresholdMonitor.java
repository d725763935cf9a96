package com.kwad.sdk.core.monitor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

// Stands in for the ad SDK's motion monitor: watches the accelerometer and, when the device's
// movement (acceleration beyond gravity, in g) passes the threshold, tells its listener once;
// reset() lets it fire again, stop() ends it.
public class ThresholdMonitor implements SensorEventListener {

    private double threshold;
    private ThresholdListener listener;
    private SensorManager sensorManager;
    private boolean fired;

    public ThresholdMonitor(double threshold) {
        this.threshold = threshold;
    }

    public void setListener(ThresholdListener listener) {
        this.listener = listener;
    }

    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    public void start(Context context) {
        if (context == null) {
            return;
        }
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void reset() {
        fired = false;
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
        if (listener != null) {
            listener.onEnd();
        }
    }

    // The movement beyond gravity, in g, of one accelerometer reading.
    static double movement(float x, float y, float z) {
        double g = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
        return Math.abs(g - 1.0);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (fired || listener == null || event.values == null || event.values.length < 3) {
            return;
        }
        double value = movement(event.values[0], event.values[1], event.values[2]);
        if (value >= threshold) {
            fired = true;
            listener.onTriggered(value);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
