package app.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.internal.TargetConfig;

/**
 * Helper for accessing features in {@link TargetConfig}.
 *
 */
public final class TargetConfigHelper {
    /**
     * Retrieves the target class from the config.
     *
     * @param config The config containing the target info.
     * @return The target class.
     */
    @NonNull
    public static Class $default$getTargetClass(TargetConfig config) {
        return config.retrieveOption(TargetConfig.OPTION_TARGET_CLASS);
    }

    /**
     * Retrieves the target class from the config, returning a valueIfMissing if the
     * target class is missing from the config.
     *
     * @param config        The config containing the target info.
     * @param valueIfMissing The value to return if the target is missing from the config.
     * @return The target class, or valueIfMissing.
     */
    @Nullable
    public static Class $default$getTargetClass(TargetConfig config, Class valueIfMissing) {
        return config.retrieveOption(TargetConfig.OPTION_TARGET_CLASS, valueIfMissing);
    }

    @NonNull
    public static String $default$getTargetName(TargetConfig config) {
        return config.retrieveOption(TargetConfig.OPTION_TARGET_NAME);
    }

    @Nullable
    public static String $default$getTargetName(TargetConfig config, String valueIfMissing) {
        return config.retrieveOption(TargetConfig.OPTION_TARGET_NAME,
                valueIfMissing);
    }
}
