package app.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.UseCase;
import androidx.camera.core.internal.UseCaseEventConfig;

/**
 * Helper for accessing features in {@link UseCaseEventConfig}.
 *
 */
public final class UseCaseEventConfigHelper {

    /**
     * Get the user specified {@link UseCase.EventCallback} from the given config.
     *
     * @param config The config to get {@link UseCase.EventCallback} from.
     * @return The specified {@link UseCase.EventCallback}.
     */
    @NonNull
    public static UseCase.EventCallback $default$getUseCaseEventCallback(
            UseCaseEventConfig config) {
        return config.retrieveOption(
                UseCaseEventConfig.OPTION_USE_CASE_EVENT_CALLBACK);
    }

    /**
     * Get the user specified {@link UseCase.EventCallback} from the given config.
     *
     * @param config        The config to get {@link UseCase.EventCallback} from.
     * @param valueIfMissing The value to return if no {@link UseCase.EventCallback} is specified.
     * @return The specified {@link UseCase.EventCallback}, otherwise valueIfMissing if unspecified.
     */
    @Nullable
    public static UseCase.EventCallback $default$getUseCaseEventCallback(
            UseCaseEventConfig config,
            UseCase.EventCallback valueIfMissing) {
        return config.retrieveOption(
                        UseCaseEventConfig.OPTION_USE_CASE_EVENT_CALLBACK,
                        valueIfMissing);
    }
}
