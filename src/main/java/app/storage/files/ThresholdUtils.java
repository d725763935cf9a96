package app.storage.files;

import org.alex.analytics.AlexThreshold;

/** Getters of threshold config values. */
public class ThresholdUtils {
    /**
     * @param threshold type of threshold
     * @return value of threshold
     */
    public static long getValue(int threshold) {
        return AlexThreshold.getLongValue(threshold);
    }

    /**
     * @param threshold type of threshold
     * @return value of threshold
     */
    public static long getValue(AlexThreshold threshold) {
        try {
            getValue(threshold.ordinal());
        } catch (Exception e) {
            // no-op
        }
        return threshold.getValue();
    }
}
