package app.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.internal.IoConfig;

import java.util.concurrent.Executor;

/**
 * Helper for accessing features in {@link IoConfig}.
 *
 */
public final class IoConfigHelper {
    @NonNull
    public static Executor $default$getIoExecutor(IoConfig config) {
        return config.retrieveOption(IoConfig.OPTION_IO_EXECUTOR);
    }

    @Nullable
    public static Executor $default$getIoExecutor(IoConfig config, Executor valueIfMissing) {
        return config.retrieveOption(IoConfig.OPTION_IO_EXECUTOR,
                valueIfMissing);
    }
}
