package app.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.internal.ThreadConfig;

import java.util.concurrent.Executor;

/**
 * Helper for accessing features in {@link ThreadConfig}.
 *
 */
public final class ThreadConfigHelper {
    @NonNull
    public static Executor $default$getBackgroundExecutor(ThreadConfig config) {
        return config.retrieveOption(ThreadConfig.OPTION_BACKGROUND_EXECUTOR);
    }

    @Nullable
    public static Executor $default$getBackgroundExecutor(ThreadConfig config,
            Executor valueIfMissing) {
        return config.retrieveOption(ThreadConfig.OPTION_BACKGROUND_EXECUTOR,
                valueIfMissing);
    }
}
