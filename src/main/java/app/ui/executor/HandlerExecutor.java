package app.ui.executor;

import android.os.Handler;

import java.util.concurrent.Executor;

public class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(final Handler handler) {
        this.handler = handler;
    }

    /**
     * Posts {@code command} to the handler.
     *
     * @param command the code to run
     */
    @Override
    public void execute(final Runnable command) {
        handler.post(command);
    }

    public final Handler getHandler() {
        return handler;
    }
}
