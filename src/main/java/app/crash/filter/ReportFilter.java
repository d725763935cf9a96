/*
 * handleStream takes configuration data from a stream. accept uses a report's tags to decide
 * whether CrashHandler takes over a crash. Both are marked as callable from any thread.
 */
package app.crash.filter;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

public interface ReportFilter {

    @AnyThread
    boolean handleStream(
            @NonNull InputStream inputStream,
            @Nullable String configuration
    ) throws IOException;

    @AnyThread
    boolean accept(@NonNull TagProvider tagProvider);
}
