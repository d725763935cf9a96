package org.alex.analytics;

/** The analytics thresholds and switches, read through ThresholdUtils; each holds its current value. */
public enum AlexThreshold {
    ENABLE_DEBUG_LOGGER(0L);

    private volatile long value;

    AlexThreshold(long defaultValue) {
        this.value = defaultValue;
    }

    public long getValue() {
        return value;
    }

    public static long getLongValue(int threshold) {
        return values()[threshold].value;
    }
}
