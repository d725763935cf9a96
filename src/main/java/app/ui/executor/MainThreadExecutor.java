/*
 * Executor that runs tasks on the main thread by posting them to a main-looper Handler.
 */
package app.ui.executor;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadExecutor extends HandlerExecutor {
    public MainThreadExecutor() {
        super(new Handler(Looper.getMainLooper()));
    }

    @Override
    public void execute(final Runnable command) {
        getHandler().post(command);
    }
}
